package com.app.token;

public final class TokenProvider {

    private TokenProvider() {
    }

    /**
     * Implemented in the native library.
     */
    public static native String bZYQtBCdWP();
}

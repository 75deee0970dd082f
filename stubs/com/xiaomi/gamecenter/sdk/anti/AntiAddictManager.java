// Stand-in for the game-centre service's anti-addiction state of the signed-in user: it notes the sign-in and limits nothing.
package com.xiaomi.gamecenter.sdk.anti;

/** Anti-addiction state of the signed-in user. */
public class AntiAddictManager {
    private static final AntiAddictManager sInstance = new AntiAddictManager();
    private volatile boolean loggedIn;

    public static AntiAddictManager getInstance() {
        return sInstance;
    }

    public void onLoginSuccess() {
        loggedIn = true;
    }
}

/*
 * Holds the nested Verifier callback, which answers a yes-or-no check.
 */
package com.xiaomi.gamecenter.sdk.anti;

public interface AppAntiStateChangeListener {
    interface Verifier {
        boolean verify();
    }
}

/*
 * Receives the exit dialog's outcome: 10001 for exit, 10002 for cancel.
 */
package com.xiaomi.gamecenter.sdk;

public interface OnExitListner {
    void onExit(int code);
}

/*
 * Receives pay's result code, such as -18006 when another flow is running.
 */
package com.xiaomi.gamecenter.sdk;

public interface OnPayProcessListener {
    void finishPayProcess(int code);
}

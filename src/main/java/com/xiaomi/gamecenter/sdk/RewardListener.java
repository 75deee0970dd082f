/*
 * Receives a reward call's ids and changed flag, or an error code.
 */
package com.xiaomi.gamecenter.sdk;

public interface RewardListener {
    void onSuccess(String miId, String ssoId, boolean changed);

    void onError(int code);
}

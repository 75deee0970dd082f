/*
 * Delivers the login page's answer to threads waiting on the shared lock. Under that lock it sets
 * the action's result code, merges any extras, then wakes every waiter with notifyAll. Writing
 * inside the synchronized block makes the values visible to a woken thread once it holds the lock
 * again.
 */
package com.xiaomi.gamecenter.sdk;

import android.os.Bundle;

import com.xiaomi.gamecenter.sdk.ui.ActionTransfor;

/** Answer of the login page: fills the action and wakes the waiting login. */
public class LoginTransferCallback implements ActionTransfor.Callback {
    public final LoginResultRunnable runnable;
    public final ActionTransfor.DataAction action;
    public final byte[] lock;

    public LoginTransferCallback(LoginResultRunnable runnable, ActionTransfor.DataAction action, byte[] lock) {
        this.runnable = runnable;
        this.action = action;
        this.lock = lock;
    }

    @Override
    public void onResult(int resultCode, Bundle extras) {
        synchronized (lock) {
            action.resultCode = resultCode;
            if (extras != null) {
                action.extras.putAll(extras);
            }
            lock.notifyAll();
        }
    }
}

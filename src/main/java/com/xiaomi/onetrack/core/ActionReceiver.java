/*
 * Listens for broadcasts and, when the action matches either of two accepted action strings, logs
 * a debug message. The message's second argument is one of two strings, picked by comparing the
 * action with a third string.
 */
package com.xiaomi.onetrack.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.util.Logger2;

public final class ActionReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Only an action equal to one of these two strings reaches the logging branch; any other
        // action is ignored without output.
        if (action.equals(HexDecryptUtils.decrypt(new byte[]{}, 204))
                || action.equals(HexDecryptUtils.decrypt(new byte[]{}, 146))) {
            // When the action equals the third string, the first string is logged; otherwise the
            // Base64DecryptUtils string is logged.
            String condition = action.equals(HexDecryptUtils.decrypt(new byte[]{}, 3)) ?
                    HexDecryptUtils.decrypt(new byte[]{}, 0) : Base64DecryptUtils.decrypt(new byte[]{}, 18);
            Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 135), condition);
        }
    }
}

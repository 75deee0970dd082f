/*
 * Builds and shows a single-button alert dialog over the stored activity when run. The positive
 * button gets a DialogClickListener that holds this task, so the click handler reaches the same
 * activity through the task's public field. Android shows dialogs only from a thread with a
 * Looper, so run belongs on the activity's UI thread.
 */
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.app.AlertDialog;

import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;

public class AlertDialogTask implements Runnable {

    public static ChangeQuickRedirect changeQuickRedirect;
    public final Activity activity;
    public final MiCommplatform commplatform;

    public AlertDialogTask(MiCommplatform miCommplatform, Activity activity) {
        this.commplatform = miCommplatform;
        this.activity = activity;
    }

    @Override
    public void run() {
        // When the PatchProxy result reports its a flag as true, no dialog is built or shown at
        // all.
        if (!PatchProxy.a(new Object[0], this, changeQuickRedirect, false, 216, new Class[0], Void.TYPE).a) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
            builder.setTitle(HexDecryptUtils.decrypt(new byte[]{}, 52));
            builder.setMessage(HexDecryptUtils.decrypt(new byte[]{}, 57));
            // Passing this task rather than the activity lets the listener read activity at click
            // time.
            builder.setPositiveButton(HexDecryptUtils.decrypt(new byte[]{}, 152), new DialogClickListener(this));
            builder.create().show();
        }
    }
}

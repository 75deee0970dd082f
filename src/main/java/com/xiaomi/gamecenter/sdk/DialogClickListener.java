/*
 * Handles a click on the alert's button: it opens the overlay-permission screen for the owning
 * task's activity, then closes the dialog. The button index i is not checked, so the same action
 * runs for whichever button the listener is attached to.
 */
package com.xiaomi.gamecenter.sdk;

import android.content.DialogInterface;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;

public class DialogClickListener implements DialogInterface.OnClickListener {

    public static ChangeQuickRedirect changeQuickRedirect;
    public final AlertDialogTask owner;

    public DialogClickListener(AlertDialogTask alertDialogTask) {
        this.owner = alertDialogTask;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // When the PatchProxy result reports its a flag as true, nothing runs and the dialog stays
        // open.
        if (!PatchProxy.a(new Object[]{dialogInterface, new Integer(i)}, this, changeQuickRedirect, false, 217, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE).a) {
            com.xiaomi.gamecenter.sdk.ui.mifloat.utils.OverlayPermissionUtils.open(this.owner.activity, Base64DecryptUtils.decrypt(new byte[]{}, 81), "");
            // Dismissal follows the open call, so the dialog closes after the permission screen
            // has been requested.
            dialogInterface.dismiss();
        }
    }
}

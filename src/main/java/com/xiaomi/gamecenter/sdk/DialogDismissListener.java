/*
 * Handles a dialog button by dismissing the dialog only. Unlike DialogCancelListener, it leaves
 * the platform's touch flag as it is.
 */
package com.xiaomi.gamecenter.sdk;

import android.app.AlertDialog;
import android.view.View;

/** OK on the connect-timeout dialog. */
public class DialogDismissListener implements View.OnClickListener {
    public final TimeoutDialogManager manager;
    public final AlertDialog dialog;

    public DialogDismissListener(TimeoutDialogManager manager, AlertDialog dialog) {
        this.manager = manager;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}

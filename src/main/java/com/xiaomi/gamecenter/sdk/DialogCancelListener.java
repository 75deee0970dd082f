/*
 * Handles a dialog's cancel button. It dismisses the dialog and clears the platform's touch flag,
 * so later login or pay calls are accepted again.
 */
package com.xiaomi.gamecenter.sdk;

import android.app.AlertDialog;
import android.view.View;

/** Cancel on the connect-timeout dialog. */
public class DialogCancelListener implements View.OnClickListener {
    public final TimeoutDialogManager manager;
    public final AlertDialog dialog;

    public DialogCancelListener(TimeoutDialogManager manager, AlertDialog dialog) {
        this.manager = manager;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        MiCommplatform.getInstance().setTouch(false);
    }
}

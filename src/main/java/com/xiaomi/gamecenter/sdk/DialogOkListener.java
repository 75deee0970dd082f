/*
 * Handles the OK button by dismissing its dialog. It does not reset the platform's touch flag, so
 * while that flag stays set, login and pay calls are still refused with -18006.
 */
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;

/** OK on the connect-failed dialog. */
public class DialogOkListener implements View.OnClickListener {
    public final TimeoutDialogManager manager;
    public final Activity activity;
    public final AlertDialog dialog;

    public DialogOkListener(TimeoutDialogManager manager, Activity activity, AlertDialog dialog) {
        this.manager = manager;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}

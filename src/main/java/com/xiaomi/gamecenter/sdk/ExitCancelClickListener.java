/*
 * Dismisses the exit dialog and reports code 10002 to the platform's exit listener, if one is set.
 * Unlike the confirm path, no disconnect is queued.
 */
package com.xiaomi.gamecenter.sdk;

import android.view.View;

/** "Back to the game" on the exit dialog. */
public class ExitCancelClickListener implements View.OnClickListener {
    public final ExitConfirmTask task;

    public ExitCancelClickListener(ExitConfirmTask task) {
        this.task = task;
    }

    @Override
    public void onClick(View v) {
        task.dialog.dismiss();
        OnExitListner listener = MiCommplatform.getExitListener(task.commplatform);
        if (listener != null) {
            listener.onExit(10002);
        }
    }
}

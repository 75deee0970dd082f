/*
 * Dismisses the exit dialog, queues a DisconnectTask for the task's platform on the work executor,
 * then reports code 10001 to the exit listener if miAppExit set one. The listener is called
 * without waiting for the disconnect to run.
 */
package com.xiaomi.gamecenter.sdk;

import android.view.View;

import com.xiaomi.gamecenter.sdk.thread.AppExecutors;

/** "Exit" on the exit dialog. */
public class ExitConfirmClickListener implements View.OnClickListener {
    public final ExitConfirmTask task;

    public ExitConfirmClickListener(ExitConfirmTask task) {
        this.task = task;
    }

    @Override
    public void onClick(View v) {
        task.dialog.dismiss();
        AppExecutors.getInstance().getWorkExecutor().execute(new DisconnectTask(task.commplatform));
        OnExitListner listener = MiCommplatform.getExitListener(task.commplatform);
        if (listener != null) {
            listener.onExit(10001);
        }
    }
}

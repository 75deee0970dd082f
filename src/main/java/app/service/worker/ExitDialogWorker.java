/*
 * Runs as a WorkManager job that logs a message and posts a task to the main thread, which shows a
 * blocking dialog over the current activity. doWork reports success at once, without waiting for
 * the dialog. The dialog cannot be dismissed by back press or an outside touch, and its button
 * ends the whole process.
 */
package app.service.worker;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.yx.qyzbt.mi.R;

import app.cache.disk.file.setup.AppContextHolder;
import app.core.support.ui.util.Logger2;
import app.core.support.ui.util.MainHandler;

public class ExitDialogWorker extends Worker {

    public ExitDialogWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
        // The decrypted result is discarded.
        Base64DecryptUtils.decrypt(new byte[] {  }, 26);
    }

    /**
     * Static bridge that the posted Runnable uses to call showExitDialog.
     */
    public static void showDialogFromWorker(ExitDialogWorker exitDialogWorker, Context context) {
        exitDialogWorker.showExitDialog(context);
    }

    @NonNull
    @Override
    public Result doWork() {
        Logger2.logInfo(HexDecryptUtils.decrypt(new byte[] {  }, 91), HexDecryptUtils.decrypt(new byte[] {  }, 96)
        );

        // Dialogs need the UI thread, while doWork runs on a background thread.
        MainHandler.post(new Runnable() {
            @Override
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
            public void run() {
                showDialogFromWorker(ExitDialogWorker.this, AppContextHolder.getInstance().getContext());
            }
        });

        // Success is returned before the dialog appears, because post only queues the Runnable.
        return Result.success();
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public final void showExitDialog(Context context) {
        // The dialog attaches to the foreground activity, not the passed context; a missing,
        // finishing or destroyed activity means nothing is shown.
        final Activity activity = AppContextHolder.getInstance().getCurrentActivity();
        // isDestroyed needs API 17, which is why the method carries RequiresApi.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        Dialog dialog = new Dialog(activity, R.style.ll4);
        View view = LayoutInflater.from(context).inflate(R.layout.syj, null);
        ((TextView) view.findViewById(R.id.njy)).setText(context.getString(R.string.g1p));
        view.findViewById(R.id.rwt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ObjectAnimator.ofFloat(v, View.ALPHA, 0f, 1f, 300f).start();
                // The process ends at once, so the alpha animation started above has no time to
                // play.
                System.exit(0);
            }
        });
        dialog.setContentView(view);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        // Attributes change after show, setting the width to 80% of the screen width, for example
        // 864 pixels on a 1080-pixel display.
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.8);
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
    }
}

package app.core.support.sdk.update.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.talmetec.EventReporter;
import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.yx.qyzbt.mi.R;

import java.io.File;
import java.util.HashMap;

import app.config.remote2.AppConfigProvider;
import app.core.support.ui.display.DensityUtils;
import app.core.support.ui.util.DelayedExecutor;
import app.core.support.ui.util.FileUtils;

public class PromptDialogHandler implements Runnable {

    public final boolean showPrompt;
    public final AdEvent event;
    public final AbstractSdk owner;
    public final Activity activity;

    public PromptDialogHandler(AbstractSdk owner, boolean showPrompt, Activity activity, AdEvent event) {
        this.owner = owner;
        this.showPrompt = showPrompt;
        this.activity = activity;
        this.event = event;
    }

    @Override
    public void run() {
        if (this.showPrompt) {
            if (this.owner.extras != null && this.owner.extras.getMd5() != null) {
                int promptType = Integer.parseInt(this.owner.extras.getMd5());
                if (promptType != 0) {
                    Resources resources = this.activity.getResources();
                    String packageName = this.activity.getPackageName();
                    int i = resources.getIdentifier(HexDecryptUtils.decrypt(new byte[]{}, 150), Base64DecryptUtils.decrypt(new byte[]{}, 64), packageName);

                    String currentApkPath;
                    if (i <= 0) {
                        LinearLayout dialogView = (LinearLayout) LayoutInflater.from(this.activity).inflate(R.layout.f6i, null);
                        ImageView imgIcon = (ImageView) dialogView.findViewById(R.id.es2);
                        TextView tvTittle = (TextView) dialogView.findViewById(R.id.tv_tittle);
                        TextView tvDesc = (TextView) dialogView.findViewById(R.id.tv_desc);
                        TextView tvLeftBtn = (TextView) dialogView.findViewById(R.id.tv_left_btn);
                        TextView tvRightBtn = (TextView) dialogView.findViewById(R.id.tv_right_btn);
                        ProgressBar tvBar = (ProgressBar) dialogView.findViewById(R.id.tv_bar);
                        Dialog dialog = new Dialog(this.activity, R.style.r0a);
                        dialog.requestWindowFeature(1);
                        dialog.setCancelable(false);
                        int widthPx = DensityUtils.dpToPx(this.activity, 300.0F);
                        if (dialog.getWindow() != null) {
                            DisplayMetrics displayMetrics = new DisplayMetrics();
                            dialog.getWindow().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                            int screenWidth = displayMetrics.widthPixels;
                            if (widthPx > screenWidth) {
                                widthPx = screenWidth * 9 / 10;
                            }
                        }

                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(widthPx, -2);
                        layoutParams.gravity = 17;
                        dialog.setContentView(dialogView, layoutParams);
                        imgIcon.setImageDrawable(this.activity.getPackageManager().getApplicationIcon(this.activity.getApplicationInfo()));
                        tvTittle.setText(HexDecryptUtils.decrypt(new byte[]{}, 16));
                        tvDesc.setMovementMethod(ScrollingMovementMethod.getInstance());
                        tvDesc.setText(this.owner.extras.getDownloadUrl());
                        if (promptType == 1) {
                            currentApkPath = this.event.getSavePath();
                            String apkPath = FileUtils.resolvePath(HexDecryptUtils.decrypt(new byte[]{}, 176), currentApkPath, "");
                            if (!TextUtils.isEmpty(apkPath) && new File(apkPath).exists()) {
                                this.event.setForceUpdate(true);
                                tvLeftBtn.setText(HexDecryptUtils.decrypt(new byte[]{}, 172));
                                tvLeftBtn.setTag(apkPath);
                                tvBar.setProgress(100);
                            } else {
                                if (this.event.isDismissed()) {
                                    this.event.setForceUpdate(false);
                                    tvLeftBtn.setText(HexDecryptUtils.decrypt(new byte[]{}, 109));
                                } else {
                                    this.event.setForceUpdate(false);
                                    tvLeftBtn.setText(HexDecryptUtils.decrypt(new byte[]{}, 20));
                                }
                            }

                            tvLeftBtn.setOnClickListener(new ActionClickListener(this, tvLeftBtn, tvTittle, tvBar, promptType));
                            tvRightBtn.setText(HexDecryptUtils.decrypt(new byte[]{}, 45));
                            tvRightBtn.setOnClickListener(new ReportDismissListener(this, promptType));
                        } else if (promptType == 2) {
                            currentApkPath = this.event.getSavePath();
                            String apkPath = FileUtils.resolvePath(Base64DecryptUtils.decrypt(new byte[]{}, 210), currentApkPath, "");
                            if (!TextUtils.isEmpty(apkPath) && new File(apkPath).exists()) {
                                tvBar.setProgress(100);
                                tvLeftBtn.setText(Base64DecryptUtils.decrypt(new byte[]{}, 65));
                                this.event.setForceUpdate(true);
                                tvLeftBtn.setTag(apkPath);
                            } else {
                                tvLeftBtn.setText(this.event.isDismissed() ? Base64DecryptUtils.decrypt(new byte[]{}, 207) : HexDecryptUtils.decrypt(new byte[]{}, 251));
                                this.event.setForceUpdate(false);
                            }

                            tvLeftBtn.setOnClickListener(new DismissActionClickListener(this, dialog, tvLeftBtn, tvBar, promptType));
                            tvRightBtn.setText(HexDecryptUtils.decrypt(new byte[]{}, 213));
                            tvRightBtn.setOnClickListener(new ExitClickListener(this, promptType, dialog));
                        } else {
                            // Other prompt types show no dialog.
                            return;
                        }

                        HashMap<String, Object> params = new HashMap<>();
                        params.put(HexDecryptUtils.decrypt(new byte[]{}, 51), promptType);
                        EventReporter.report(Base64DecryptUtils.decrypt(new byte[]{}, 186), params);
                        dialog.show();
                        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialogInterface) {
                                AppConfigProvider.getInstance().setPromptDismissed(true);
                            }
                        });
                    } else {
                        AbstractSdk.showImageDialog(this.owner, this.activity, i, this.event, promptType);
                    }
                } else {
                    // Prompt type 0: nothing to show, mark the prompt as done.
                    AppConfigProvider.getInstance().setPromptDismissed(true);
                }
            }
        } else {
            DelayedExecutor.postDelayed(new DeferredRunnable(this), 2000L);
        }

    }

}

package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.RemoteException;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.gamecenter.sdk.anti.MiAntiConstants;
import com.xiaomi.gamecenter.sdk.anti.MiAntiSDK;
import com.xiaomi.gamecenter.sdk.anti.core.reporter.HeartBeatTimeReporter;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;
import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.utils.ResourceUtils;

public class TimeoutDialogManager implements SDKConnection.Callback {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final TimeoutDialogManager sInstance = new TimeoutDialogManager();

    private AlertDialog dialog;
    private Context context;

    private TimeoutDialogManager() {
    }

    public static TimeoutDialogManager getInstance() {
        return sInstance;
    }

    private void showTimeoutDialog() {
        if (PatchProxy.a(new Object[0], this, changeQuickRedirect, false, 298, new Class[0], void.class).a) {
            return;
        }
        MiCommplatform.getInstance().setTouch(false);
        if (dialog == null || dialog.getOwnerActivity() != MiAntiSDK.getActivity()) {
            Logger.e(Base64DecryptUtils.decrypt(new byte[]{},
                    66));
            if (MiAntiSDK.getActivity() == null) {
                return;
            }
            Activity ret = MiAntiSDK.getActivity();
            AlertDialog.Builder builder = new AlertDialog.Builder(ret);
            View contentView = LayoutInflater.from(ret)
                    .inflate(ResourceUtils.getLayoutId(ret, Base64DecryptUtils.decrypt(new byte[]{}, 225)), null);
            Button dialogBtnOk = (Button) contentView.findViewById(ResourceUtils.getId(ret, Base64DecryptUtils.decrypt(new byte[]{}, 110)));
            Button dialogBtnCancel = (Button) contentView.findViewById(ResourceUtils.getId(ret, Base64DecryptUtils.decrypt(new byte[]{}, 152)));
            Button dialogBtnBrowser = (Button) contentView.findViewById(ResourceUtils.getId(ret, Base64DecryptUtils.decrypt(new byte[]{}, 84)));

            dialog = builder.create();
            dialog.setOwnerActivity(ret);
            dialog.show();
            dialog.getWindow().setContentView(contentView);
            dialog.getWindow().setGravity(Gravity.CENTER);
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);

            dialogBtnOk.setOnClickListener(new DialogDismissListener(this, dialog));
            dialogBtnCancel.setOnClickListener(new DialogCancelListener(this, dialog));
            dialogBtnBrowser.setOnClickListener(new OpenHyLinkListener(this, ret));
        } else if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public void setContext(Context context) {
        if (PatchProxy.a(new Object[]{context}, this, changeQuickRedirect, false, 292, new Class[]{Context.class},
                void.class).a) {
            return;
        }
        this.context = context.getApplicationContext();
    }

    public void applyServiceSettings(IGameCenterSDK service) {
        if (PatchProxy.a(new Object[]{service}, this, changeQuickRedirect, false, 297, new Class[]{IGameCenterSDK.class},
                void.class).a) {
            return;
        }
        if (service != null) {
            try {
                Logger.e(Base64DecryptUtils.decrypt(new byte[]{}, 72) + MiAntiConstants.antiEnabled);
                if (MiAppInfo.sServiceVerCode <= 0) {
                    MiAppInfo.sServiceVerCode = AppInfo.getSdkVersionCode(context);
                }
                String packageName = context.getPackageName();
                // Services newer than 6010100 take the flag directly; heartbeat control needs 7000500 or later.
                if (MiAppInfo.sServiceVerCode > 6010100) {
                    service.disableAnti(packageName, !MiAntiConstants.antiEnabled);
                    if (MiAppInfo.sServiceVerCode >= 7000500) {
                        if (!MiAntiConstants.antiEnabled) {
                            HeartBeatTimeReporter.reportEnabled = false;
                        }
                        service.disableHeartBeatReport(packageName, !MiAntiConstants.antiEnabled);
                    }
                } else {
                    if (MiAntiConstants.antiEnabled) {
                        service.disableAnti(packageName, false);
                        if (MiAppInfo.sServiceVerCode >= 7000500) {
                            service.disableHeartBeatReport(packageName, false);
                        }
                    } else {
                        HeartBeatTimeReporter.reportEnabled = false;
                    }
                }
            } catch (RemoteException localRemoteException) {
                Logger.e(HexDecryptUtils.decrypt(new byte[]{}, 72));
            }

        }

    }

    public void dismissTimeoutDialog() {
        if (PatchProxy.a(new Object[0], this, changeQuickRedirect, false, 299, new Class[0], void.class).a) {
            return;
        }
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public void showConnectFailDialog() {
        if (PatchProxy.a(new Object[0], this, changeQuickRedirect, false, 300, new Class[0], void.class).a) {
            return;
        }
        if (MiAntiSDK.getActivity() == null) {
            return;
        }
        Activity act = MiAntiSDK.getActivity();

        AlertDialog.Builder builder = new AlertDialog.Builder(act);

        View contentView = LayoutInflater.from(act).inflate(ResourceUtils.getLayoutId(act, HexDecryptUtils.decrypt(new byte[]{}, 189)), null);

        Button dialogBtnOk = (Button) contentView.findViewById(ResourceUtils.getId(act, HexDecryptUtils.decrypt(new byte[]{}, 74)));
        Button dialogBtnBrowser = (Button) contentView.findViewById(ResourceUtils.getId(act, HexDecryptUtils.decrypt(new byte[]{}, 131)));

        final AlertDialog dialog = builder.create();
        dialog.show();
        dialog.getWindow().setContentView(contentView);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialogBtnOk.setOnClickListener(new DialogOkListener(this, act, dialog));
        dialogBtnBrowser.setOnClickListener(new OpenBrowserListener(this, act));
    }

    @Override
    public void connected(IGameCenterSDK service) {
        if (PatchProxy.a(new Object[]{service}, this, changeQuickRedirect, false, 293, new Class[]{IGameCenterSDK.class},
                void.class).a) {
            return;
        }
        applyServiceSettings(service);
    }

    @Override
    public void onConnectFailed() {
        if (PatchProxy.a(new Object[0], this, changeQuickRedirect, false, 296, new Class[0], void.class).a) {
            return;
        }
        showConnectFailDialog();
    }

    @Override
    public void onTimeout() {
        if (PatchProxy.a(new Object[0], this, changeQuickRedirect, false, 294, new Class[0], void.class).a) {
            return;
        }
        showTimeoutDialog();
    }

    @Override
    public void onTimeoutCanceled() {
        if (PatchProxy.a(new Object[0], this, changeQuickRedirect, false, 295, new Class[0], void.class).a) {
            return;
        }
        dismissTimeoutDialog();
    }
}

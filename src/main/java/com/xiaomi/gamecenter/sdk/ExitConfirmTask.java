/*
 * Builds and shows a modal exit dialog on the given activity. run() inflates a layout found by
 * resource name, looks up the exit and back buttons in it, shows the dialog with that view, and
 * gives each button a listener that receives this task. The dialog is kept in a field so that code
 * holding this task can reach it.
 */
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.utils.ResourceUtils;

/**
 * 退出确认对话框
 */
public class ExitConfirmTask implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final MiCommplatform commplatform;
    public final Activity activity;
    public AlertDialog dialog;

    public ExitConfirmTask(MiCommplatform commplatform, Activity activity) {
        this.commplatform = commplatform;
        this.activity = activity;
    }

    @Override
    public void run() {
        if (PatchProxy.a(new Object[0], this, changeQuickRedirect, false, 175, new Class[0], void.class).a) {
            return;
        }
        MiCommplatform.getInstance().setTouch(false);
        // Creating and showing a dialog needs the UI thread, so this task must be run there.
        AlertDialog.Builder it = new AlertDialog.Builder(activity);
        View view = LayoutInflater.from(activity).inflate(
                ResourceUtils.getLayoutId(activity, Base64DecryptUtils.decrypt(new byte[]{}, 32)), null);
        Button mGameExitButton = (Button) view.findViewById(ResourceUtils
                .getId(activity, Base64DecryptUtils.decrypt(new byte[]{}, 219)));
        Button mGameBackButton = (Button) view.findViewById(ResourceUtils
                .getId(activity, HexDecryptUtils.decrypt(new byte[]{}, 31)));
        // Assigned to the field as well as a local so that code holding this task, such as the two
        // click listeners, can reach the same dialog later.
        AlertDialog dialog = this.dialog = it.create();
        dialog.show();
        // The custom view is set after show(), because showing an AlertDialog installs its default
        // layout into the window and would replace a view set earlier.
        dialog.getWindow().setContentView(view);
        dialog.getWindow().setGravity(Gravity.CENTER);
        // Neither the back key nor a tap outside the dialog dismisses it.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        mGameBackButton.setOnClickListener(new ExitCancelClickListener(this));
        mGameExitButton.setOnClickListener(new ExitConfirmClickListener(this));
    }
}

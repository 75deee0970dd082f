/*
 * Builds a tip view with a checkbox and cancel and confirm buttons, and shows it over the float
 * window. The tip layout is inflated once and cached on the manager. Each run detaches the cached
 * tip from any old parent and adds a full-screen mask and the tip to the manager's root layout. It
 * then wires the mask, checkbox and button listeners, starts the tip's frame animation and drops
 * pending handler messages 1000 and 1012. The cancel and confirm listeners get the mask, and
 * confirm also gets the checkbox.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.robust.PatchProxyResult;
import com.xiaomi.gamecenter.sdk.ui.mifloat.utils.FloatViewUtils;
import com.xiaomi.gamecenter.sdk.utils.ResourceUtils;

/**
 * Desc:// 初始化提示框并显示
 */

public class InflateMenuRunnable implements Runnable {
    public final MiFloatManager manager;

    public InflateMenuRunnable(MiFloatManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {

        PatchProxyResult proxy_1243 = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 1243, new Class[0], Void.TYPE);
        if (proxy_1243.isSupported) {
            return;
        }
        // The tip view is inflated only on the first run; later runs reuse the cached instance.
        if (MiFloatManager.getCloseTipView(manager) == null) {
            MiFloatManager.setCloseTipView(manager, LayoutInflater.from(MiFloatManager.getContext(manager)).inflate(ResourceUtils.getLayoutId(MiFloatManager.getContext(manager),
                    Base64DecryptUtils.decrypt(new byte[]{}, 143)), null));
        }
        // The cached tip is removed from any earlier parent first, because addView throws if the
        // view still has a parent from a previous run.
        FloatViewUtils.removeFromParent(MiFloatManager.getCloseTipView(manager));
        // A new mask is created on every run. It fills the root layout and is added before the
        // tip, so the tip draws above it.
        final View menuMask = new View(MiFloatManager.getContext(manager));
        menuMask.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        menuMask.setBackgroundResource(ResourceUtils.getColorId(MiFloatManager.getContext(manager),
                Base64DecryptUtils.decrypt(new byte[]{}, 96)));
        // The mask's touch listener holds this runnable, which gives it access to the manager.
        menuMask.setOnTouchListener(new MenuMaskTouchListener(this));
        MiFloatManager.getRootLayout(manager).addView(menuMask);
        MiFloatManager.getRootLayout(manager).addView(MiFloatManager.getCloseTipView(manager));
        final CheckBox checkBox = (CheckBox) MiFloatManager.getCloseTipView(manager).findViewById
                (ResourceUtils.getId(MiFloatManager.getContext(manager), HexDecryptUtils.decrypt(new byte[]{}, 112)));
        // The checkbox is reset to unchecked each time the tip is shown, so an earlier choice does
        // not carry over.
        checkBox.setChecked(false);
        checkBox.setOnClickListener(new CheckBoxClickListener(this));
        MiFloatManager.getCloseTipView(manager).findViewById
                (ResourceUtils.getId(MiFloatManager.getContext(manager), HexDecryptUtils.decrypt(new byte[]{}, 87))).setOnClickListener(new CancelButtonClickListener(this, menuMask));
        MiFloatManager.getCloseTipView(manager).findViewById
                (ResourceUtils.getId(MiFloatManager.getContext(manager),
                        Base64DecryptUtils.decrypt(new byte[]{}, 251))).setOnClickListener(new ConfirmButtonClickListener
                (this, menuMask, checkBox));
        final ImageView imageView = (ImageView) MiFloatManager.getCloseTipView(manager).findViewById(ResourceUtils
                .getId(MiFloatManager.getContext(manager), HexDecryptUtils.decrypt(new byte[]{}, 147)));
        imageView.setImageResource(ResourceUtils.getDrawableId(MiFloatManager.getContext(manager),
                Base64DecryptUtils.decrypt(new byte[]{}, 13)));
        // The cast assumes the drawable is an animation list; any other drawable type throws
        // ClassCastException here.
        AnimationDrawable mAnimationDrawable = (AnimationDrawable) imageView.getDrawable();
        mAnimationDrawable.start();
        // Cancels any pending handler messages with what values 1000 and 1012, so they do not run
        // while the tip is shown.
        MiFloatManager.getHandler(manager).removeMessages(1000);
        MiFloatManager.getHandler(manager).removeMessages(1012);
    }

    public static ChangeQuickRedirect changeQuickRedirect;
}

/*
 * Relays keyboard show and hide events from AndroidBug54971Workaround to the keyboard listener
 * held by the float view, logging the keyboard height first. When the float view has no listener,
 * the event is logged and dropped.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.ui.mifloat.utils.AndroidBug54971Workaround;

public class MiFloatKeyboardListener implements
        AndroidBug54971Workaround.KeyboardListener {
    public final MiFloatView floatView;

    public MiFloatKeyboardListener(MiFloatView floatView) {
        this.floatView = floatView;
    }

    @Override
    public void onKeyboardShown(int keyboardHeight) {
        // keyboardHeight is boxed into an Integer to fit the Object[] argument array, while
        // Integer.TYPE describes the primitive parameter.
        if (PatchProxy.proxy(new Object[]{new Integer(keyboardHeight)}, this, changeQuickRedirect, false, 1303, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        Logger.d(MiFloatView.getLogTag(),
                HexDecryptUtils.decrypt(new byte[]{}, 69) + keyboardHeight);
        if (MiFloatView.getKeyboardListener(floatView) != null) {
            // The getter is called again after the null check rather than cached, so the listener
            // is read twice.
            MiFloatView.getKeyboardListener(floatView).onKeyboardShown(keyboardHeight);
        }
    }

    @Override
    public void onKeyboardHidden(int keyboardHeight) {
        // Same boxing as onKeyboardShown, under a different PatchProxy id, so the two methods can
        // be handled separately.
        if (PatchProxy.proxy(new Object[]{new Integer(keyboardHeight)}, this, changeQuickRedirect, false, 1304, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        Logger.d(MiFloatView.getLogTag(),
                Base64DecryptUtils.decrypt(new byte[]{}, 151)
                        + keyboardHeight);
        if (MiFloatView.getKeyboardListener(floatView) != null) {
            MiFloatView.getKeyboardListener(floatView).onKeyboardHidden(keyboardHeight);
        }
    }

    public static ChangeQuickRedirect changeQuickRedirect;
}

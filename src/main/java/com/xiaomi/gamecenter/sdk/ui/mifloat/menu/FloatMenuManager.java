/*
 * Process-wide singleton whose one action, dismissing the float menu, goes straight to
 * MiFloatManager's hideMenu.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.menu;

import com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow.MiFloatManager;

public class FloatMenuManager {
    private static final FloatMenuManager sInstance = new FloatMenuManager();

    public static FloatMenuManager getInstance() {
        return sInstance;
    }

    public void dismissMenu() {
        MiFloatManager.getInstance().hideMenu();
    }
}

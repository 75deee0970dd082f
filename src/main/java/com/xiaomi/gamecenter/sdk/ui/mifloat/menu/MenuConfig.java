/*
 * Singleton that hands out the float menu's size, set at construction to a width of 600 and a
 * height of 160.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.menu;

import com.xiaomi.gamecenter.sdk.ui.mifloat.message.MiMsgEntity;

/** Size of the float menu. */
public class MenuConfig {
    private static final MenuConfig sInstance = new MenuConfig();
    /**
     * Not reassigned anywhere in this class, so every caller reads 600 here and 160 below.
     */
    private int menuWidth = 600;
    private int menuHeight = 160;

    public static MenuConfig getInstance() {
        return sInstance;
    }

    public int getMenuWidth() {
        return menuWidth;
    }

    public int getMenuHeight() {
        return menuHeight;
    }

    public void update(MiMsgEntity entity) {
    }
}

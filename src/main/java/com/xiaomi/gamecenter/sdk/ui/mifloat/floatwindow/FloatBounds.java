/*
 * Plain holder for a width, height and x/y position. PositionFloatViewRunnable reads its width and
 * height as the screen size when placing the menu, and ReAddViewRunnable uses them to size the
 * float layout.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.robust.PatchProxyResult;

/**
 * Desc:// 浮标的位置信息和长宽信息
 */

public class FloatBounds {
    public int width;
    public int height;
    public int x;
    public int y;

    @Override
    public String toString() {

        // toString puts each field value between decrypted label pieces and closes with a brace. A
        // supported PatchProxy result is returned instead when present.
        PatchProxyResult proxy_1200 = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1200, new Class[0], String.class);
        if (proxy_1200.isSupported) {
            return (String)proxy_1200.result;
        }
        return Base64DecryptUtils.decrypt(new byte[]{}, 210) + width + HexDecryptUtils.decrypt(new byte[]{}, 5) + height
                + HexDecryptUtils.decrypt(new byte[]{}, 226) + x
                + Base64DecryptUtils.decrypt(new byte[]{}, 202) + y + "}";
    }

    public static ChangeQuickRedirect changeQuickRedirect;
}

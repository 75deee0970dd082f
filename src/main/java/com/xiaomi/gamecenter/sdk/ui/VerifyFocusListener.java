/*
 * Writes an error-level log entry whenever a view used with MiVerifyActivity gains focus,
 * appending the view's string form to a fixed prefix. Losing focus logs nothing.
 */
package com.xiaomi.gamecenter.sdk.ui;

import android.view.View;
import android.view.View.OnFocusChangeListener;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;

/**
 * 获得焦点时输出日志
 * 
 *
 */
public class VerifyFocusListener implements OnFocusChangeListener {
	public static ChangeQuickRedirect changeQuickRedirect;
	public final MiVerifyActivity activity;

	public VerifyFocusListener(MiVerifyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		// hasFocus is boxed as a Byte of 1 or 0 for the patch proxy, and a supported proxy call
		// means nothing is logged.
		if (PatchProxy.proxy(new Object[] { v, new Byte(hasFocus ? (byte) 1 : (byte) 0) }, this, changeQuickRedirect, false, 1043,
				new Class[] { View.class, boolean.class }, void.class).isSupported) {
			return;
		}
		// The view is joined by string concatenation, so a null view still logs, as the text null.
		if (hasFocus)
			Logger.e(Base64DecryptUtils.decrypt(new byte[] {}, 116),
					HexDecryptUtils.decrypt(new byte[] {}, 32) + v);
	}
}

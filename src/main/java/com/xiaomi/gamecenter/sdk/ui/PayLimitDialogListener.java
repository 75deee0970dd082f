/*
 * Connects the pay limit notice dialog back to PayListActivity. A positive click resumes payment
 * only when expectedValue equals a fixed string, and a negative click reports error 3106. Both
 * actions reach the activity through the outer PayListCallback given to the constructor.
 */
package com.xiaomi.gamecenter.sdk.ui;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.verifyid.PayLimitNoticeDialog;

/**
 * 付费限制弹窗回调
 * 
 *
 */
public class PayLimitDialogListener implements PayLimitNoticeDialog.PayLimitNoticeCallback {
	public static ChangeQuickRedirect changeQuickRedirect;
	public final PayListActivity.PayListCallback outerListener;
	public final String expectedValue;

	public PayLimitDialogListener(PayListActivity.PayListCallback outerListener, String expectedValue) {
		this.outerListener = outerListener;
		this.expectedValue = expectedValue;
	}

	@Override
	public void onPositiveClick() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1088, new Class[0], void.class).isSupported) {
			return;
		}
		// The constant is the receiver of equals, so a null expectedValue fails the match and the
		// positive click does nothing.
		if ((Base64DecryptUtils.decrypt(new byte[] {}, 170)).equals(expectedValue))
			PayListActivity.continuePay(outerListener.activity);
	}

	@Override
	public void onNegativeClick() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1087, new Class[0], void.class).isSupported) {
			return;
		}
		// Declining always ends in an error report with code 3106 unless the patch proxy handles
		// the call.
		PayListActivity.notifyPayError(outerListener.activity, 3106, HexDecryptUtils.decrypt(new byte[] {}, 74));
	}

}

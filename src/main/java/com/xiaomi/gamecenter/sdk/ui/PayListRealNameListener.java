/*
 * Relays the result of real-name verification to PayListActivity without closing it. Success hands
 * control to onRealNameSuccess, and failure reports error -1001 through notifyPayError. This class
 * never calls finish itself, and closeProgress does nothing.
 */
package com.xiaomi.gamecenter.sdk.ui;

import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.gamecenter.sdk.OnRealNameVerifyProcessListener;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;

public class PayListRealNameListener implements OnRealNameVerifyProcessListener {
	public static ChangeQuickRedirect changeQuickRedirect;
	public final PayListActivity activity;

	public PayListRealNameListener(PayListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1070, new Class[0], void.class).isSupported) {
			return;
		}
		PayListActivity.onRealNameSuccess(activity);
	}

	@Override
	public void onFailure() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1069, new Class[0], void.class).isSupported) {
			return;
		}
		PayListActivity.notifyPayError(activity,-1001, HexDecryptUtils.decrypt(new byte[] {}, 37));
	}

	@Override
	public void closeProgress() {
	}
}

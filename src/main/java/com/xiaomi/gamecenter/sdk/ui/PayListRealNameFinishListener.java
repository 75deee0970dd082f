/*
 * Ends a real-name verification flow by closing PayListActivity without animation and then
 * reporting error -1001 through notifyPayError. This happens whether verification succeeded or
 * failed; only the message string differs between the two outcomes. closeProgress does nothing.
 */
package com.xiaomi.gamecenter.sdk.ui;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.gamecenter.sdk.OnRealNameVerifyProcessListener;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;

/**
 * 结束监听
 * 
 *
 */
public class PayListRealNameFinishListener implements OnRealNameVerifyProcessListener {
	public static ChangeQuickRedirect changeQuickRedirect;
	public final PayListActivity activity;

	public PayListRealNameFinishListener(PayListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1081, new Class[0], void.class).isSupported) {
			return;
		}
		// The activity is finished before notifyPayError is called, so the error report is made
		// against an activity that is already finishing.
		activity.finish();
		activity.overridePendingTransition(0, 0);
		PayListActivity.notifyPayError(activity,-1001, Base64DecryptUtils.decrypt(new byte[] {}, 39));
	}

	@Override
	public void onFailure() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1080, new Class[0], void.class).isSupported) {
			return;
		}
		activity.finish();
		activity.overridePendingTransition(0, 0);
		PayListActivity.notifyPayError(activity,-1001, HexDecryptUtils.decrypt(new byte[] {}, 204));
	}

	@Override
	public void closeProgress() {
	}
}

/*
 * Handles the end of real-name verification when a PayCallback is waiting. On both success and
 * failure it removes the activity's call id from CallModel, reports to the callback if there is
 * one, and then closes the activity with no transition animation. Success calls onPaySuccess with
 * a fixed string, and failure calls onPayFailed with the stored requestCode. closeProgress does
 * nothing.
 */
package com.xiaomi.gamecenter.sdk.ui;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.xiaomi.gamecenter.sdk.OnRealNameVerifyProcessListener;
import com.xiaomi.gamecenter.sdk.entry.CallModel;
import com.xiaomi.gamecenter.sdk.pay.PayCallback;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;

/**
 * 实名认证结果回调
 * 
 */
public class PayListRealNameCallback implements OnRealNameVerifyProcessListener {
	public static ChangeQuickRedirect changeQuickRedirect;
	/** 上下文 */
	public final PayListActivity activity;
	/** 支付回调 */
	public final PayCallback payCallback;
	/** 请求代码 */
	public final int requestCode;

	/**
	 * 构造函数
	 * 
	 * @param activity
	 *            上下文
	 * @param callback
	 *            支付回调
	 * @param requestCode
	 *            请求代码
	 */
	public PayListRealNameCallback(PayListActivity activity, PayCallback callback, int requestCode) {
		this.activity = activity;
		this.payCallback = callback;
		this.requestCode = requestCode;
	}

	@Override
	public void onSuccess() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1075, new Class[0], void.class).isSupported) {
			return;
		}
		// Removal comes first in both branches, ahead of the callback and finish, so it happens
		// even when payCallback is null.
		CallModel.remove(PayListActivity.getCallId(activity));
		if(payCallback != null) {
			payCallback.onPaySuccess(Base64DecryptUtils.decrypt(new byte[] {}, 68));
		}
		activity.finish();
		// Passing 0 for both animations turns off the exit transition, and the call follows finish
		// directly, as Android requires for it to take effect.
		activity.overridePendingTransition(0, 0);
	}

	@Override
	public void onFailure() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1076, new Class[0], void.class).isSupported) {
			return;
		}
		CallModel.remove(PayListActivity.getCallId(activity));
		if(payCallback != null) {
			// The requestCode from the constructor becomes the failure code, so whoever builds
			// this callback decides which code its PayCallback receives.
			payCallback.onPayFailed(requestCode, Base64DecryptUtils.decrypt(new byte[] {}, 135));
		}
		activity.finish();
		activity.overridePendingTransition(0, 0);
	}

	@Override
	public void closeProgress() {
	}
}

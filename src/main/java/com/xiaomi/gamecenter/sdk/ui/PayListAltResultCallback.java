/*
 * Passes the outcome of a pay call to PayListActivity, recording a statistics event first. On
 * success it logs event 3080 and hands the message to notifyPaySuccess. On error it logs 3082 for
 * code 185 and 3081 for any other code, then passes the code and message unchanged to
 * notifyPayError.
 */
package com.xiaomi.gamecenter.sdk.ui;

import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.statistics.DataCollectFactory;
import com.xiaomi.gamecenter.sdk.statistics.OneTrackNumBean;
import com.xiaomi.hy.dj.PayResultCallback;

/**
 * 支付结果回调
 * 
 */
public class PayListAltResultCallback implements PayResultCallback {
	public static ChangeQuickRedirect changeQuickRedirect;
	/** 上下文 */
	public final PayListActivity activity;

	/**
	 * 构造函数
	 * 
	 * @param activity
	 *            上下文
	 */
	public PayListAltResultCallback(PayListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String message) {
		if (PatchProxy.proxy(new Object[] { message }, this, changeQuickRedirect, false, 1074, new Class[] { String.class }, void.class).isSupported) {
			return;
		}
		// Tracking comes first, so the event is recorded before the activity handles the result.
		DataCollectFactory.getInstance()
				.trackNum(new OneTrackNumBean.Builder().num(3080)
						.eventType(HexDecryptUtils.decrypt(new byte[] {}, 190)).build());
		PayListActivity.notifyPaySuccess(activity, message);
	}

	@Override
	public void onError(int code, String message) {
		if (PatchProxy.proxy(new Object[] { new Integer(code), message }, this, changeQuickRedirect, false, 1073,
				new Class[] { int.class, String.class }, void.class).isSupported) {
			return;
		}
		// Code 185 changes only the statistics number; the activity receives the same
		// notifyPayError call either way.
		if (code == 185) {
			DataCollectFactory.getInstance().trackNum(new OneTrackNumBean.Builder().num(3082)
					.eventType(HexDecryptUtils.decrypt(new byte[] {}, 241)).build());
		} else {
			DataCollectFactory.getInstance().trackNum(new OneTrackNumBean.Builder().num(3081)
					.eventType(HexDecryptUtils.decrypt(new byte[] {}, 57)).build());
		}
		PayListActivity.notifyPayError(activity, code, message);
	}
}

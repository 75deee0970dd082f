/*
 * Passes a pay result to PayListActivity after recording a statistics event, in the same shape as
 * PayListAltResultCallback but with its own event numbers: 3083 for success, 3085 for error code
 * 185 and 3084 for any other error. The message and code reach notifyPaySuccess or notifyPayError
 * unchanged.
 */
package com.xiaomi.gamecenter.sdk.ui;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.statistics.DataCollectFactory;
import com.xiaomi.gamecenter.sdk.statistics.OneTrackNumBean;
import com.xiaomi.hy.dj.PayResultCallback;

public class PayListResultCallback implements PayResultCallback {
	public static ChangeQuickRedirect changeQuickRedirect;
	public final PayListActivity activity;

	public PayListResultCallback(PayListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String message) {
		if (PatchProxy.proxy(new Object[] { message }, this, changeQuickRedirect, false, 1072, new Class[] { String.class }, void.class).isSupported) {
			return;
		}
		DataCollectFactory.getInstance().trackNum(new OneTrackNumBean.Builder().num(3083)
				.eventType(Base64DecryptUtils.decrypt(new byte[] {}, 134)).build());
		PayListActivity.notifyPaySuccess(activity,message);

	}

	@Override
	public void onError(int code, String message) {
		if (PatchProxy.proxy(new Object[] { new Integer(code), message }, this, changeQuickRedirect, false, 1071,
				new Class[] { int.class, String.class }, void.class).isSupported) {
			return;
		}
		// Only the statistics number depends on code 185. For example, code 185 logs 3085 and code
		// 200 logs 3084, and both then go to notifyPayError.
		if (code == 185) {
			DataCollectFactory.getInstance().trackNum(new OneTrackNumBean.Builder().num(3085)
					.eventType(Base64DecryptUtils.decrypt(new byte[] {}, 91)).build());
		} else {
			DataCollectFactory.getInstance().trackNum(new OneTrackNumBean.Builder().num(3084)
					.eventType(Base64DecryptUtils.decrypt(new byte[] {}, 238)).build());
		}
		PayListActivity.notifyPayError(activity, code, message);
	}
}

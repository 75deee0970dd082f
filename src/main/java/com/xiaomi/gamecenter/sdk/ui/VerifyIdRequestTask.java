/*
 * Requests the user's verification status and, depending on the reply, starts the anti-addiction
 * SDK for that user. The request is built from the session, app id, user id, token and sub-user id
 * read from MiVerifyActivity, and request() returns the reply text directly. The JSON reply
 * supplies a code, a formal flag and info text. A formal reply reports event 2027 and starts the
 * SDK as formal, code 407 starts it as not formal, and any other result returns without touching
 * MiAntiSDK.
 */
package com.xiaomi.gamecenter.sdk.ui;

import android.text.TextUtils;

import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.anti.MiAntiSDK;
import com.xiaomi.gamecenter.sdk.anti.bean.UserInfo;
import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.protocol.MessageRequestNewVerifyId;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.utils.ReporterUtils;
import com.xiaomi.gamecenter.sdk.verifyid.MessageVerifyId;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 防沉迷查询Task
 * 
 *
 */
public class VerifyIdRequestTask implements Runnable {
	public static ChangeQuickRedirect changeQuickRedirect;
	public final MiVerifyActivity activity;

	public VerifyIdRequestTask(MiVerifyActivity ac) {
		this.activity = ac;
	}

	@Override
	public void run() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1046, new Class[0], void.class).isSupported) {
			return;
		}
		String content = new MessageRequestNewVerifyId(activity, MiVerifyActivity.getSession(activity),
				MiCommplatform.getInstance().getMiAppInfo().getAppId(),
				MiVerifyActivity.getUserId(activity),
				MiVerifyActivity.getToken(activity), MiVerifyActivity.getSubUserId(activity)).request();
		MessageVerifyId message = null;
		boolean isFormal = false;
		int code = 0;
		String t = "";
		// An empty or null reply sets -1, and JSON that fails to parse before message is assigned
		// sets -2; both are then overwritten by -3 below because message stays null.
		if (TextUtils.isEmpty(content)) {
			code = -1;
		} else {
			try {
				JSONObject json = new JSONObject(content);
				message = new MessageVerifyId(json);
				code = message.getCode();
				isFormal = message.isFormal();
				t = message.getInfo();
				Logger.e(HexDecryptUtils.decrypt(new byte[] {}, 42), String.valueOf(code));
			} catch (JSONException e) {
				code = -2;
				e.printStackTrace();
			}
		}
		// Any failed or unparsed reply ends as -3 with isFormal still false, so it returns at the
		// 407 check.
		if (message == null)
			code = -3;
		UserInfo userInfo = new UserInfo(String.valueOf(MiVerifyActivity.getUserId(activity)),
				String.valueOf(MiVerifyActivity.getSubUserId(activity)),
				MiVerifyActivity.getToken(activity));
		userInfo.setInfo(t);
		// isFormal is checked before code, so a formal reply starts the SDK whatever its code. For
		// example, code 407 with isFormal false starts it as not formal, while code 0 with
		// isFormal false returns.
		if (isFormal) {
			ReporterUtils.getInstance().report(2027);
			userInfo.setFormal(true);
		} else {
			if (code != 407)
				return;
			userInfo.setFormal(false);
		}
		// Reached only for formal replies or code 407, after the info text and formal flag have
		// been set on userInfo.
		MiAntiSDK.setUserInfo(userInfo);
		MiAntiSDK.start(activity.getPackageName());
	}

}

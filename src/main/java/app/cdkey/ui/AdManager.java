package app.cdkey.ui;

import android.content.Context;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import app.cdkey.support.ui.ad.AnalyticsSdk;
import app.cdkey.support.ui.ad.callback.DispatchCallback;
import app.ad.reward.cache.AdController;
import app.cdkey.support.ui.util.Logger2;

public class AdManager {
	public static AdManager instance;

	public static AdManager getInstance() {
		if (instance == null) {
			instance = new AdManager();
		}
		return instance;
	}
	
	public int interval;
	public String token;

	public AdManager() {
		Base64DecryptUtils.decrypt(new byte[] {}, 197);
		interval = 100;
		token = null;
	}
	
	public String getToken() {
		return token;
	}

	public void notifyResult(boolean received, String token) {
		AdController controller = AnalyticsSdk.controller;
		if (controller != null) {
			controller.notifyResult(received, token);
		}
	}

	public void init(Context context, String ip) {
		AdController controller = AnalyticsSdk.controller;
		if (controller != null) {
			controller.load(context, ip);
			AnalyticsSdk.controller.dispatch(interval, new DispatchCallback() {
			});
		} else {
			Logger2.log(HexDecryptUtils.decrypt(new byte[] {}, 224), Base64DecryptUtils.decrypt(new byte[] {}, 199));
		}
	}
	
	public interface Callback2 {
	}
	
	public void setCallback(Callback2 callback) {
	}
}

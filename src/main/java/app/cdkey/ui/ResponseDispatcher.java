package app.cdkey.ui;

import com.android.lib.string.decrypt.HexDecryptUtils;

public class ResponseDispatcher {
	public static ResponseDispatcher instance;

	public static ResponseDispatcher getInstance() {
		if (instance == null) {
			instance = new ResponseDispatcher();
		}
		return instance;
	}
	
	public ResponseListener listener;

	public ResponseDispatcher() {
		HexDecryptUtils.decrypt(new byte[] {}, 251);
		listener = null;
	}
	
	public void setListener(ResponseListener listener) {
		this.listener = listener;
	}
	
	public interface ResponseListener {
		public void onResponse(boolean success);
	}

	public void dispatchResponse(boolean success) {
		listener.onResponse(success);
	}
}

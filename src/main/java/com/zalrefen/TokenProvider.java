package com.zalrefen;

import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.nativelib.NativeBridge;

import org.json.JSONException;
import org.json.JSONObject;

import app.core.support.ui.util.Logger2;
import app.cache.disk.file.setup.AppContextHolder;

public final class TokenProvider {

    private static Listener listener;  // 単一リスナー保持

    public interface Listener {
        void onComplete();
    }

    private TokenProvider() {
    }

    public static String fetchToken(String platform) {
        Logger2.i(HexDecryptUtils.decrypt(new byte[] {}, 34), HexDecryptUtils.decrypt(new byte[] {}, 99) + platform);
        String token = "";
        if (!AppContextHolder.getInstance().isReady()) {
            return token;
        }
        token = coTpRw(platform);
        Logger2.i(HexDecryptUtils.decrypt(new byte[] {}, 135), HexDecryptUtils.decrypt(new byte[] {}, 253) + platform
                + Base64DecryptUtils.decrypt(new byte[] {}, 235) + token);
        return token != null ? token : "";
    }

    public static native String coTpRw(String platform);
    public static String getToken() {
        return fetchToken(HexDecryptUtils.decrypt(new byte[] {}, 73));
    }

    public static void setListener(Listener l) {
        listener = l;
    }

    public static void notifyListener() {
        if (listener != null) {
            listener.onComplete();
        }
    }

    public static String getJsonValue(String targetKey) {
        String jsonRaw = fetchToken(Base64DecryptUtils.decrypt(new byte[] {}, 173));
        String result = "";
        if (!TextUtils.isEmpty(jsonRaw)) {
            try {
                JSONObject jsonObj = new JSONObject(jsonRaw);
                if (jsonObj.has(targetKey)) {
                    result = String.valueOf(jsonObj.get(targetKey));
                }
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
        }
        String logStr = HexDecryptUtils.decrypt(new byte[] {}, 34) + targetKey + Base64DecryptUtils.decrypt(new byte[] {}, 59) + result;
        Logger2.i(HexDecryptUtils.decrypt(new byte[] {}, 247), logStr);
        return result;
    }

    public static void initSdk() {
        NativeBridge.initNative();
    }
}

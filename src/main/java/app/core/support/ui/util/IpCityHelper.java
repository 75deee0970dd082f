package app.core.support.ui.util;

import android.text.TextUtils;

import app.logger.core.sink.http.HttpClientManager;
import app.logger.core.sink.http.HttpResponse;
import app.logger.core.sink.http.HttpClient.ResponseCallback;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import org.json.JSONObject;

public class IpCityHelper {
    public static String TAG = "NetIpCityUtils";
    public static IpCityHelper instance;

    public static IpCityHelper getInstance() {
        if (instance == null) {
            instance = new IpCityHelper();
        }
        return instance;
    }

    public String getCachedIp() {
        String str = HexDecryptUtils.decrypt(new byte[]{}, 114);
        String string = KeyValueStore.getString(str, "");
        return string;
    }

    public void fetchIpCity() {
        String str = KeyValueStore.getString(HexDecryptUtils.decrypt(new byte[]{}, 45), "");
        if (!TextUtils.isEmpty(str)) {
            return;
        }
        HttpClientManager svc = HttpClientManager.getInstance();
        String decrypt = Base64DecryptUtils.decrypt(new byte[]{}, 19);
        ResponseCallback cb = new ResponseCallback() {
            @Override
            public void onResponse(HttpResponse resp) {
                if (!TextUtils.isEmpty(resp.getUrl())) {
                    try {
                        JSONObject js = new JSONObject(resp.getUrl());
                        String query = js.optString(HexDecryptUtils.decrypt(new byte[]{}, 204));
                        String city = js.optString(Base64DecryptUtils.decrypt(new byte[]{}, 162));
                        String region = js.optString(HexDecryptUtils.decrypt(new byte[]{}, 162));
                        KeyValueStore.putString(HexDecryptUtils.decrypt(new byte[]{}, 111), city);
                        KeyValueStore.putString(Base64DecryptUtils.decrypt(new byte[]{}, 211), query);
                        KeyValueStore.putString(Base64DecryptUtils.decrypt(new byte[]{}, 168), region);
                        StringBuilder sb = new StringBuilder();
                        String str = Base64DecryptUtils.decrypt(new byte[]{}, 32);
                        sb.append(str);
                        sb.append(city);
                        String str1 = Base64DecryptUtils.decrypt(new byte[]{}, 75);
                        sb.append(str1);
                        sb.append(query);
                        String str2 = Base64DecryptUtils.decrypt(new byte[]{}, 160);
                        sb.append(str2);
                        sb.append(region);
                        String msg = sb.toString();
                        Logger2.info(IpCityHelper.TAG, msg);
                    } catch (Exception e) {
                        e.printStackTrace();
                        String msg = Base64DecryptUtils.decrypt(new byte[]{}, 26) + e.getMessage();
                        Logger2.info(IpCityHelper.TAG, msg);
                    }
                } else {
                    String str = Base64DecryptUtils.decrypt(new byte[]{}, 70);
                    Logger2.warn(IpCityHelper.TAG, str);
                }
            }
        };
        svc.getAsync(decrypt, null, cb, HexDecryptUtils.decrypt(new byte[]{}, 43));
    }

    public String getCachedCity() {
        String str = HexDecryptUtils.decrypt(new byte[]{}, 122);
        String string = KeyValueStore.getString(str, "");
        return string;
    }
}

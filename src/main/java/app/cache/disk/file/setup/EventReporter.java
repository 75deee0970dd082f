package app.cache.disk.file.setup;

import android.os.Build;
import android.text.TextUtils;
import android.util.ArrayMap;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.telvirix.ModuleService52;

import java.util.HashMap;
import java.util.Map;

import app.core.util.message.thread.ThreadPoolManager;
import app.logger.core.sink.http.HttpClient;
import app.logger.core.sink.http.HttpResponse;
import sdk.core.module.common.util.FetchCountHelper;
import app.core.support.ui.util.KeyValueStore;
import app.core.support.ui.util.Logger2;

public final class EventReporter {
    public static int currentLevel = -1;
    public static long startTimeMillis = 0L;

    public static long getStartTimeMillis() {
        return startTimeMillis;
    }

    public static void advanceLevel(int level) {
        if (level <= currentLevel) {
            return;
        }
        currentLevel = level;

        if (startTimeMillis == 0) {
            startTimeMillis = System.currentTimeMillis();
        }

        String eventName = "";
        switch (currentLevel) {
            case 1:
                eventName = Base64DecryptUtils.decrypt(new byte[]{}, 216);
                break;
            case 2:
                eventName = Base64DecryptUtils.decrypt(new byte[]{}, 248);
                break;
            case 3:
                eventName = Base64DecryptUtils.decrypt(new byte[]{}, 86);
                break;
        }

        if (eventName.length() > 0) {
            ArrayMap<String, String> params = new ArrayMap<>(1);
            params.put(HexDecryptUtils.decrypt(new byte[]{}, 42), Build.CPU_ABI);

            // Time since the first level, rounded down to 100 ms and capped at ten minutes
            long offset = System.currentTimeMillis() - startTimeMillis;
            if (offset < 0) {
                offset = -1;
            } else if (offset > 600000) {
                offset = 600000;
            } else {
                offset = offset / 100 * 100;
            }
            params.put(HexDecryptUtils.decrypt(new byte[]{}, 17), "" + offset);

            if (eventName.equals(Base64DecryptUtils.decrypt(new byte[]{}, 238))) {
                reportEvent(HexDecryptUtils.decrypt(new byte[]{}, 187), params);
            }
            reportEvent(eventName, params);

            if (TextUtils.equals(eventName, Base64DecryptUtils.decrypt(new byte[]{}, 77))) {
                if (KeyValueStore.getInt(HexDecryptUtils.decrypt(new byte[]{}, 137), 0) == 0) {
                    Map<String, String> statData = new HashMap<>();
                    String count = "" + FetchCountHelper.getInstance().getCount();
                    statData.put(Base64DecryptUtils.decrypt(new byte[]{}, 86), count);
                    KeyValueStore.putInt(HexDecryptUtils.decrypt(new byte[]{}, 201), 1);
                    reportEvent(HexDecryptUtils.decrypt(new byte[]{}, 247), statData);
                }
            }
        }
    }

    public static void reportPair(String key, String value) {
        ArrayMap<String, String> map = new ArrayMap<>(1);
        map.put(key, value);
        reportEvent(key, map);
    }

    public static void reportKey(String key) {
        reportPair(key, key);
    }

    public static void reportEvent(String event, Map<String, String> params) {
        sendEvent(event, params, false);
    }

    public static void sendEvent(String name, Map<String, String> params, boolean onlyFirebase) {
        Map<String, String> copy = new HashMap<>();
        if (params != null) {
            for (String key : params.keySet()) {
                copy.put(key, params.get(key));
            }
        }
        String message = HexDecryptUtils.decrypt(new byte[]{}, 67) + name;
        Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 57), message);
        ModuleService52.report(name, copy);
    }

    public static void request(String appId, Callback2 callback2) {
        String message = HexDecryptUtils.decrypt(new byte[]{}, 44) + appId;
        Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 102), message);
        ThreadPoolManager.getInstance().post(new Runnable() {
            @Override
            public void run() {
                final HttpResponse report = new HttpClient().postForm(appId, "");
                if (report.getStatusCode() == 200) {
                    String message = Base64DecryptUtils.decrypt(new byte[]{}, 94) + report.getUrl();
                    Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 209), message);
                    if (callback2 != null) {
                        callback2.onResult(report.getUrl());
                    }
                } else {
                    if (callback2 != null) {
                        callback2.onResult("");
                    }
                    Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 121),
                            Base64DecryptUtils.decrypt(new byte[]{}, 233));
                }
            }
        });
    }

    public interface Callback2 {
        void onResult(String s);
    }
}

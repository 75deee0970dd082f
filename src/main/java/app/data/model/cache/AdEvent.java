package app.data.model.cache;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.device.info.DeviceInfoHelper;

import java.util.HashMap;

import app.data.analytics.client.core.AnalyticsSdk;
import app.data.model.cache.sdk.AdRefresher;
import app.config.remote.ConfigLoader;
import app.data.model.cache.sdk.SdkManager;
import app.data.model.cache.sdk.SdkRefresher;
import app.sdk.internal.report.track.PageCacheManager;

public class AdEvent {
    public static AdEvent instance;

    public static AdEvent getInstance() {
        if (instance == null) {
            instance = new AdEvent();
        }
        return instance;
    }

    public final boolean canUseDevice() {
        return DeviceInfoHelper.getDeviceId().contains(Base64DecryptUtils.decrypt(new byte[]{}, 3))
                && AnalyticsSdk.primaryClient != null;
    }

    public void report(String method, HashMap<String, String> hashMap) {
        PageCacheManager.getInstance().track(method, hashMap);
    }

    public void loadPages() {
        try {
            PageCacheManager.getInstance().preload();
            SdkManager.getInstance().startTracking();
            AdRefresher.getInstance().refresh();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    public final boolean canUseDeviceHex() {
        return DeviceInfoHelper.getDeviceId().contains(HexDecryptUtils.decrypt(new byte[]{}, 27))
                && AnalyticsSdk.secondaryClient != null;
    }

    public void startSdk() {
        try {
            PageCacheManager.getInstance().preload();
            SdkManager.getInstance().initialize();
            SdkRefresher.getInstance().refresh();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    // Picks the first available SDK path, falling back when neither check passes.
    public void route() {
        try {
            if (canUseDeviceHex()) {
                loadPages();
            } else if (canUseDevice()) {
                startSdk();
            } else {
                initFallback();
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    public void initFallback() {
        try {
            PageCacheManager.getInstance().preload();
            SdkManager.getInstance().fetchAds();
            ConfigLoader.getInstance().start();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }
}

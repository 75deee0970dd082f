/*
 * Keeps a clock that one NTP request can correct: syncTime() runs the request on a pool thread and
 * stores the server time together with the elapsed-time reading it matches, and currentDate() adds
 * the time elapsed since then. Before a successful sync, the device clock is used.
 */
package app.core.support.ui.util;

import java.util.Date;

import com.device.info.DeviceInfoHelper;

import android.os.SystemClock;

import app.cache.disk.file.setup.AppContextHolder;
import app.core.util.message.thread.ThreadPoolManager;

/**
 * Network time: the clock set by the NTP server the manifest meta-data NTP_SERVER names.
 */
public final class TimeUtils {
    public static final String TAG = "TimeUtils";
    public static final String META_NTP_SERVER = "NTP_SERVER";
    private static final TimeUtils INSTANCE = new TimeUtils();

    public boolean isNetworkAvailable;
    private volatile long baseTime;
    private volatile long baseElapsed;

    public static TimeUtils now() {
        return INSTANCE;
    }

    public Date currentDate() {
        // With baseTime 1,000,000, baseElapsed 5,000 and elapsedRealtime now 8,000, the date is
        // 1,003,000 ms after the epoch; elapsedRealtime ignores changes to the wall clock.
        return baseElapsed == 0 ? new Date() : new Date(baseTime + SystemClock.elapsedRealtime() - baseElapsed);
    }

    public String getDeviceId() {
        return DeviceInfoHelper.getDeviceId();
    }

    public void syncTime() {
        ThreadPoolManager.getInstance().post(new Runnable() {
            @Override
            public void run() {
                NtpClient client = new NtpClient();
                String host = DeviceInfo.getMetaDataString(AppContextHolder.getInstance().getContext(), META_NTP_SERVER);
                isNetworkAvailable = client.requestTime(host, 5000);
                // A failed request keeps the previous base pair, or the device clock if there is
                // none.
                if (isNetworkAvailable) {
                    baseTime = client.getBaseTime();
                    baseElapsed = client.getBaseElapsed();
                }
            }
        });
    }
}

package app.core.support.ui.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.device.info.DeviceInfoHelper;

import java.util.Date;

import app.cache.disk.file.setup.AppContextHolder;
import app.core.util.message.thread.ThreadPoolManager;

/**
 * The app's clock (corrected by an NTP answer when an NTP host is set in the manifest), network state and device id.
 */
public final class TimeUtils {
    public static final String TAG = "TimeUtils";
    private static final TimeUtils INSTANCE = new TimeUtils();
    /** Manifest meta-data naming the NTP host; without it the device clock is used. */
    public static final String META_NTP_HOST = "ntp_host";

    public boolean isNetworkAvailable;
    private volatile long offset;

    public static TimeUtils now() {
        return INSTANCE;
    }

    public Date currentDate() {
        return new Date(System.currentTimeMillis() + offset);
    }

    public String getDeviceId() {
        return DeviceInfoHelper.getDeviceId();
    }

    public void syncTime() {
        Context context = AppContextHolder.getInstance().getContext();
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        isNetworkAvailable = info != null && info.isConnected();
        final String host = DeviceInfo.getMetaDataString(context, META_NTP_HOST);
        if (!isNetworkAvailable || TextUtils.isEmpty(host)) {
            return;
        }
        ThreadPoolManager.getInstance().post(new Runnable() {
            @Override
            public void run() {
                NtpClient client = new NtpClient();
                if (client.requestTime(host, 5000)) {
                    offset = client.getTimeOffset();
                }
            }
        });
    }
}

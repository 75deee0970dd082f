package app.core.model;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.device.info.DeviceInfoHelper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.core.support.ui.util.KeyValueStore;

public class AdManager {
    public long startTime;
    public long totalDuration;
    public long accumulatedDuration;
    public long todayDuration;
    public long recentDuration;
    public final String getCurrentDate() {
        return new SimpleDateFormat(Base64DecryptUtils.decrypt(new byte[]{}, 146), Locale.CHINA).format(new Date(System.currentTimeMillis()));
    }
    public void start() {
        startTime = DeviceInfoHelper.getElapsedRealtime();
        accumulatedDuration = KeyValueStore.getLong(Base64DecryptUtils.decrypt(new byte[]{}, 130), 0L);
        todayDuration = KeyValueStore.getLong(Base64DecryptUtils.decrypt(new byte[]{}, 0), 0L);
        recentDuration = KeyValueStore.getLong(HexDecryptUtils.decrypt(new byte[]{}, 151), 0L);
    }
    public void stop() {
        update();
    }
    public void pause() {
    }
    public void resume() {
    }
    public void update() {
        if (startTime > 0) {
            long currentTime = DeviceInfoHelper.getElapsedRealtime();
            long duration = (currentTime - startTime) / 1000;//ms to s
            if (duration > 0) {
                totalDuration += duration;
                accumulatedDuration += duration;
                KeyValueStore.putLong(Base64DecryptUtils.decrypt(new byte[]{}, 130), accumulatedDuration);
                if (isToday()) {
                    todayDuration += duration;
                    KeyValueStore.putLong(Base64DecryptUtils.decrypt(new byte[]{}, 0), todayDuration);
                }
                if (isWithinDay()) {
                    recentDuration += duration;
                    KeyValueStore.putLong(HexDecryptUtils.decrypt(new byte[]{}, 151), recentDuration);
                }
            }
            startTime = DeviceInfoHelper.getElapsedRealtime();
        }
    }
    public boolean isToday() {
        return KeyValueStore.getString(HexDecryptUtils.decrypt(new byte[]{}, 68), "").equals(getCurrentDate());
    }
    public boolean isWithinDay() {
        long timestamp = System.currentTimeMillis() - KeyValueStore.getLong(HexDecryptUtils.decrypt(new byte[]{}, 142), 0L);//24H
        return (timestamp > 0 && timestamp <= 1000 * 60 * 60 * 24);
    }
}

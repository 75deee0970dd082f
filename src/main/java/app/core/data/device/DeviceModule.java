/*
 * A singleton whose startSync gathers the device id, app identity and channel code from
 * DeviceInfoHelper into a new map and passes it to StatCache.updateFromMap. It reads the values
 * afresh on every call.
 */
package app.core.data.device;

import com.device.info.DeviceInfoHelper;

import java.util.HashMap;
import java.util.Map;

import app.stats.StatCache;

/**
 * Puts the device's ids into the common parameters of every stats record.
 */
public final class DeviceModule {
    private static final DeviceModule INSTANCE = new DeviceModule();

    public static DeviceModule getInstance() {
        return INSTANCE;
    }

    public void startSync() {
        Map<String, Object> ids = new HashMap<>();
        ids.put("device_id", DeviceInfoHelper.getDeviceId());
        ids.put("app_id", DeviceInfoHelper.getAppIdentity());
        ids.put("channel", DeviceInfoHelper.getChannelCode());
        StatCache.getInstance().updateFromMap(ids);
    }
}

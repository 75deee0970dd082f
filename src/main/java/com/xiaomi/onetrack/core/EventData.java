package com.xiaomi.onetrack.core;

import android.content.Context;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.Configuration;
import com.xiaomi.onetrack.OneTrack;
import com.xiaomi.onetrack.api.EventRequest;
import com.xiaomi.onetrack.util.DataUtil;
import com.xiaomi.onetrack.util.EnvironmentInfo;
import com.xiaomi.onetrack.util.ExtraInfoProvider;
import com.xiaomi.onetrack.util.Logger2;
import com.xiaomi.onetrack.util.PrefUtils;
import com.xiaomi.onetrack.util.SessionManager;
import com.xiaomi.onetrack.util.DeviceUtil;
import com.xiaomi.onetrack.util.oaid.OaidManager;

import org.json.JSONException;
import org.json.JSONObject;

public class EventData {
    public static final int EVENT_TYPE_NORMAL = 0;
    public static final int EVENT_TYPE_REALTIME = 1;
    public static final int EVENT_TYPE_DEBUG = 2;

    private static final String TAG = null;
    private String eventName;
    private String category;
    private String pluginId;
    private long createTime;
    private long eventTime;
    private int type;
    private JSONObject extra;

    public static class EventKeys {
        public static String KEY_EVENT_NAME = HexDecryptUtils.decrypt(new byte[]{}, 91);
        public static String KEY_IMEI = Base64DecryptUtils.decrypt(new byte[]{}, 177);
        public static String KEY_OAID = HexDecryptUtils.decrypt(new byte[]{}, 7);
        public static String KEY_REGION = HexDecryptUtils.decrypt(new byte[]{}, 72);
        public static String KEY_RECOMMEND_ID = HexDecryptUtils.decrypt(new byte[]{}, 142);
        public static String KEY_VERSION_NAME = Base64DecryptUtils.decrypt(new byte[]{}, 37);
        public static String KEY_SESSION_ID = HexDecryptUtils.decrypt(new byte[]{}, 216);
        public static String KEY_DEVICE_MODEL = Base64DecryptUtils.decrypt(new byte[]{}, 159);
        public static String KEY_OS_VERSION = Base64DecryptUtils.decrypt(new byte[]{}, 157);
        public static String KEY_SDK_VERSION = Base64DecryptUtils.decrypt(new byte[]{}, 163);
        public static String KEY_NETWORK_TYPE = Base64DecryptUtils.decrypt(new byte[]{}, 89);
        public static String KEY_OPERATOR = HexDecryptUtils.decrypt(new byte[]{}, 201);
        public static String KEY_CARRIER = HexDecryptUtils.decrypt(new byte[]{}, 104);
        public static String KEY_APP_ID = HexDecryptUtils.decrypt(new byte[]{}, 215);
        public static String KEY_PROJECT_ID = Base64DecryptUtils.decrypt(new byte[]{}, 46);
        public static String KEY_PACKAGE_NAME = Base64DecryptUtils.decrypt(new byte[]{}, 251);
        public static String KEY_CHANNEL = Base64DecryptUtils.decrypt(new byte[]{}, 186);
        public static String KEY_EVENT_TIME = Base64DecryptUtils.decrypt(new byte[]{}, 174);
        public static String KEY_TIMEZONE = Base64DecryptUtils.decrypt(new byte[]{}, 249);
        public static String KEY_LANGUAGE = HexDecryptUtils.decrypt(new byte[]{}, 246);
        public static String KEY_REGION_CODE = Base64DecryptUtils.decrypt(new byte[]{}, 113);
        public static String KEY_PLUGIN_ID = Base64DecryptUtils.decrypt(new byte[]{}, 71);
        public static String KEY_EXTRA_TAG = HexDecryptUtils.decrypt(new byte[]{}, 36);
        public static String KEY_ACCOUNT_ID = Base64DecryptUtils.decrypt(new byte[]{}, 248);
        public static String KEY_ACCOUNT_TYPE = Base64DecryptUtils.decrypt(new byte[]{}, 20);
        public static String KEY_ROM_VERSION = HexDecryptUtils.decrypt(new byte[]{}, 33);
        public static String KEY_MODE = HexDecryptUtils.decrypt(new byte[]{}, 72);
        public static String KEY_SCREEN_SIZE = Base64DecryptUtils.decrypt(new byte[]{}, 192);
        public static String KEY_DEBUG = Base64DecryptUtils.decrypt(new byte[]{}, 8);
        public static String KEY_EXPERIMENT = HexDecryptUtils.decrypt(new byte[]{}, 117);
        public static String KEY_MANUFACTURER = HexDecryptUtils.decrypt(new byte[]{}, 123);
        public static String KEY_IS_AD = Base64DecryptUtils.decrypt(new byte[]{}, 230);
        public static String KEY_IS_INTERNAL = Base64DecryptUtils.decrypt(new byte[]{}, 18);
        public static String KEY_BRAND = HexDecryptUtils.decrypt(new byte[]{}, 174);
        public static String KEY_SOURCE = HexDecryptUtils.decrypt(new byte[]{}, 157);
    }

    public long getEventTime() {return eventTime;}
    public String getEventName() {return eventName;}
    public String getPluginId() {return pluginId;}
    public String getCategory() {return category;}
    public int getType() {return this.type;}
    public JSONObject getExtra() {return this.extra;}
    public long getCreateTime() {return this.createTime;}

    public EventData() {}

    private EventData(EventDataBuilder builder) {
        this.eventTime = builder.eventTime;
        this.eventName = builder.eventName;
        this.pluginId = builder.pluginId;
        this.category = builder.category;
        this.type = builder.type;
        this.extra = builder.extra;
        this.createTime = builder.createTime;
    }

    public void setEventName(String eventName) {this.eventName = eventName;}
    public void setCategory(String category) {this.category = category;}
    public void setPluginId(String pluginId) {this.pluginId = pluginId;}
    public void setType(int type) {this.type = type;}
    public void setEventTime(long eventTime) {this.eventTime = eventTime;}
    public void setCreateTime(long createTime) {this.createTime = createTime;}
    public void setExtra(JSONObject extra) {this.extra = extra;}

    public static class EventDataBuilder {
        private String eventName;
        private String category;
        private String pluginId;
        private long createTime;
        private long eventTime;
        private int type;
        private JSONObject extra;
        public EventDataBuilder setEventName(String eventName) {
            this.eventName = eventName;
            return this;
        }
        public EventDataBuilder setCategory(String category) {
            this.category = category;
            return this;
        }
        public EventDataBuilder setPluginId(String pluginId) {
            this.pluginId = pluginId;
            return this;
        }
        public EventDataBuilder setEventTime(long eventTime) {
            this.eventTime = eventTime;
            return this;
        }
        public EventDataBuilder setCreateTime(long createTime) {
            this.createTime = createTime;
            return this;
        }
        public EventDataBuilder setType(int type) {
            this.type = type;
            return this;
        }
        public EventDataBuilder setExtra(JSONObject extra) {
            this.extra = extra;
            return this;
        }
        public EventData build() {
            return new EventData(this);
        }
    }

    public boolean isValid() {
        try {
            return extra != null && extra.has(Base64DecryptUtils.decrypt(new byte[]{}, 67))
                    && extra.has(HexDecryptUtils.decrypt(new byte[]{}, 89)) && !TextUtils.isEmpty(this.eventName) && !TextUtils.isEmpty(this.pluginId);
        } catch (Exception e) {
            Logger2.error(HexDecryptUtils.decrypt(new byte[]{}, 54), Base64DecryptUtils.decrypt(new byte[]{}, 167), e);
        }
        return false;
    }

    public static JSONObject buildEventJson(EventRequest request, Configuration config, OneTrack.IEventHook hook, ExtraInfoProvider extraInfoProvider, boolean isInternal, boolean isAd) throws JSONException {
        JSONObject extra = new JSONObject();
        Context applicationContext = AppContext.getContext();
        extra.put(EventKeys.KEY_EVENT_NAME, request.getEventName());
        // Internal events skip the user and device identifiers
        if (!isInternal) {
            boolean isInternational = EnvironmentInfo.isRegionAvailable()
                    ? EnvironmentInfo.isInternational()
                    : config.isInternational();
            if (isInternational) {
                if (hook != null && hook.isRecommendEvent(request.getEventName())) {
                    String recommendId = DeviceUtil.getAdvertisingId(applicationContext);
                    if (!TextUtils.isEmpty(recommendId)) {
                        extra.put(EventKeys.KEY_RECOMMEND_ID, recommendId);
                    }
                }
            } else {
                String imei = DeviceUtil.getPrimaryImei(applicationContext);
                extra.put(EventKeys.KEY_IMEI, imei);
                extra.put(EventKeys.KEY_OAID, OaidManager.getInstance().getOaid(applicationContext));
            }
            extra.put(EventKeys.KEY_SESSION_ID, SessionManager.getInstance().getSessionId());
            extra.put(EventKeys.KEY_PLUGIN_ID, config.getPluginId());
            if (!TextUtils.isEmpty(request.getAccountId()) && !TextUtils.isEmpty(request.getAccountType())) {
                extra.put(EventKeys.KEY_ACCOUNT_ID, request.getAccountId());
                extra.put(EventKeys.KEY_ACCOUNT_TYPE, request.getAccountType());
            }
            extra.put(EventKeys.KEY_ROM_VERSION, EnvironmentInfo.getRomVersion());
        }
        extra.put(EventKeys.KEY_IS_AD, isAd);
        extra.put(EventKeys.KEY_DEVICE_MODEL, DeviceUtil.getModel());
        extra.put(EventKeys.KEY_OS_VERSION, DeviceUtil.getSystemVersion());
        extra.put(EventKeys.KEY_SDK_VERSION, Base64DecryptUtils.decrypt(new byte[]{}, 168));
        extra.put(EventKeys.KEY_NETWORK_TYPE, EnvironmentInfo.getNetworkType());
        extra.put(EventKeys.KEY_OPERATOR, EnvironmentInfo.getOperator());
        extra.put(EventKeys.KEY_CARRIER, EnvironmentInfo.getCarrier());
        extra.put(EventKeys.KEY_PROJECT_ID, AppContext.getProjectId());
        extra.put(EventKeys.KEY_EVENT_TIME, request.getEventTime());
        extra.put(EventKeys.KEY_TIMEZONE, EnvironmentInfo.getTimezone());
        extra.put(EventKeys.KEY_LANGUAGE, EnvironmentInfo.getLanguage());
        extra.put(EventKeys.KEY_REGION_CODE, EnvironmentInfo.getRegionCode());
        extra.put(EventKeys.KEY_EXTRA_TAG, Base64DecryptUtils.decrypt(new byte[]{}, 122));
        extra.put(EventKeys.KEY_APP_ID, request.getAppId());
        extra.put(EventKeys.KEY_PACKAGE_NAME, AppContext.getPackageName());
        String channel = TextUtils.isEmpty(request.getChannel()) ? HexDecryptUtils.decrypt(new byte[]{}, 125) : request.getChannel();
        extra.put(EventKeys.KEY_CHANNEL, channel);
        String mode = (config.getMode() != null ? config.getMode() : OneTrack.Mode.APP).getType();
        extra.put(EventKeys.KEY_MODE, mode);
        extra.put(EventKeys.KEY_SCREEN_SIZE, DataUtil.format(PrefUtils.getScreenSize()));
        if (Logger2.debugEnabled) {
            extra.put(EventKeys.KEY_DEBUG, true);
        }
        extra.put(EventKeys.KEY_EXPERIMENT, extraInfoProvider.getExperimentInfo());
        extra.put(EventKeys.KEY_MANUFACTURER, DeviceUtil.getManufacturer());
        extra.put(EventKeys.KEY_IS_INTERNAL, isInternal);
        extra.put(EventKeys.KEY_SOURCE, HexDecryptUtils.decrypt(new byte[]{}, 38));
        return extra;
    }

    public static JSONObject buildEventJson(String eventName, Configuration config, OneTrack.IEventHook hook, ExtraInfoProvider extraInfoProvider, boolean isInternal, boolean isAd) throws JSONException {
        return buildEventJson(eventName, config, hook, "", extraInfoProvider, isInternal, isAd);
    }

    public static JSONObject buildEventJson(String eventName, Configuration config, OneTrack.IEventHook hook, String pluginIdParam, ExtraInfoProvider extraInfoProvider, boolean isInternal, boolean isAd) throws JSONException {
        JSONObject extra = new JSONObject();
        Context context = AppContext.getContext();

        extra.put(EventKeys.KEY_EVENT_NAME, eventName);
        if (!isInternal) {
            boolean isInternational = EnvironmentInfo.isRegionAvailable()
                    ? EnvironmentInfo.isInternational() : config.isInternational();
            if (isInternational) {
                if (hook != null && hook.isRecommendEvent(eventName)) {
                    String recommendId = DeviceUtil.getAdvertisingId(context);
                    if (!TextUtils.isEmpty(recommendId)) {
                        extra.put(EventKeys.KEY_RECOMMEND_ID, recommendId);
                    }
                }
            } else {
                String imei = DeviceUtil.getPrimaryImei(context);
                extra.put(EventKeys.KEY_IMEI, imei);
                extra.put(EventKeys.KEY_OAID, OaidManager.getInstance().getOaid(context));
            }
            extra.put(EventKeys.KEY_SESSION_ID, SessionManager.getInstance().getSessionId());
            putPluginId(extra, config, pluginIdParam);
            putDeviceIdentifiers(extra, context);
            extra.put(EventKeys.KEY_ROM_VERSION, EnvironmentInfo.getRomVersion());
        }
        extra.put(EventKeys.KEY_DEVICE_MODEL, DeviceUtil.getModel());
        extra.put(EventKeys.KEY_OS_VERSION, DeviceUtil.getSystemVersion());
        extra.put(EventKeys.KEY_SDK_VERSION, HexDecryptUtils.decrypt(new byte[]{}, 188));
        extra.put(EventKeys.KEY_NETWORK_TYPE, EnvironmentInfo.getNetworkType());
        extra.put(EventKeys.KEY_OPERATOR, EnvironmentInfo.getOperator());
        extra.put(EventKeys.KEY_CARRIER, EnvironmentInfo.getCarrier());
        extra.put(EventKeys.KEY_PROJECT_ID, AppContext.getProjectId());
        extra.put(EventKeys.KEY_EVENT_TIME, System.currentTimeMillis());
        extra.put(EventKeys.KEY_TIMEZONE, EnvironmentInfo.getTimezone());
        extra.put(EventKeys.KEY_LANGUAGE, EnvironmentInfo.getLanguage());
        extra.put(EventKeys.KEY_REGION_CODE, EnvironmentInfo.getRegionCode());
        extra.put(EventKeys.KEY_EXTRA_TAG, Base64DecryptUtils.decrypt(new byte[]{}, 87));
        if (isAd) {
            extra.put(EventKeys.KEY_APP_ID, config.getAdEventAppId());
        } else {
            extra.put(EventKeys.KEY_APP_ID, config.getAppId());
        }
        extra.put(EventKeys.KEY_IS_AD, isAd);
        extra.put(EventKeys.KEY_PACKAGE_NAME, AppContext.getPackageName());

        String channel = TextUtils.isEmpty(config.getChannel()) ?
                Base64DecryptUtils.decrypt(new byte[]{}, 248) : config.getChannel();
        extra.put(EventKeys.KEY_CHANNEL, channel);
        String mode = (config.getMode() != null ? config.getMode() : OneTrack.Mode.APP).getType();
        extra.put(EventKeys.KEY_MODE, mode);
        extra.put(EventKeys.KEY_SCREEN_SIZE, DataUtil.format(PrefUtils.getScreenSize()));
        if (Logger2.debugEnabled) {
            extra.put(EventKeys.KEY_DEBUG, true);
        }

        extra.put(EventKeys.KEY_EXPERIMENT, extraInfoProvider.getExperimentInfo());
        extra.put(EventKeys.KEY_MANUFACTURER, DeviceUtil.getManufacturer());
        extra.put(EventKeys.KEY_IS_INTERNAL, isInternal);

        return extra;
    }

    private static void putPluginId(JSONObject extra, Configuration config, String pluginIdParam) throws JSONException {
        if (!TextUtils.isEmpty(pluginIdParam)) {
            extra.put(EventKeys.KEY_PLUGIN_ID, pluginIdParam);
        } else {
            extra.put(EventKeys.KEY_PLUGIN_ID, config.getPluginId());
        }
    }

    private static void putDeviceIdentifiers(JSONObject extra, Context context) throws JSONException {
        String accountId = PrefUtils.getAccountId();
        String accountType = PrefUtils.getAccountType();
        if (!TextUtils.isEmpty(accountId) && !TextUtils.isEmpty(accountType)) {
            extra.put(EventKeys.KEY_ACCOUNT_ID, accountId);
            extra.put(EventKeys.KEY_ACCOUNT_TYPE, accountType);
        }
    }
}

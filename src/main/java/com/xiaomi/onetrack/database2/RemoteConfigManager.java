package com.xiaomi.onetrack.database2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.core.AppContext;
import com.xiaomi.onetrack.net.HttpUtils;
import com.xiaomi.onetrack.net.NetworkUtils;
import com.xiaomi.onetrack.util.CloudConfig;
import com.xiaomi.onetrack.util.DeviceUtil;
import com.xiaomi.onetrack.util.EnvironmentInfo;
import com.xiaomi.onetrack.util.Logger2;
import com.xiaomi.onetrack.retry.BackgroundTaskRunner;
import com.xiaomi.onetrack.util.oaid.OaidManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 远程配置的拉取、解析与本地保存。
 */
public class RemoteConfigManager {
    private static final int TYPE_NORMAL = 0;
    private static final int TYPE_INCREMENT = 1;
    private static final int TYPE_DELETE = 2;
    private static final int MAX_WEIGHT = 100;
    private static final int RESULT_OK = 0;

    private static final long THIRTY_MINUTES_MILLIS = 30 * 60 * 1000;
    private static final long TWO_DAYS_MILLIS = 2 * 24 * 60 * 60 * 1000;

    private static final String TAG = HexDecryptUtils.decrypt(new byte[]{}, 167);
    public static final String KEY_EVENT = Base64DecryptUtils.decrypt(new byte[]{}, 230);
    public static final String KEY_EVENTS = Base64DecryptUtils.decrypt(new byte[]{}, 18);
    public static final String KEY_SAMPLE = HexDecryptUtils.decrypt(new byte[]{}, 141);
    public static final String KEY_PARAMS = HexDecryptUtils.decrypt(new byte[]{}, 66);
    public static final String KEY_TYPE = HexDecryptUtils.decrypt(new byte[]{}, 14);
    public static final String KEY_STATUS = HexDecryptUtils.decrypt(new byte[]{}, 131);
    public static final String KEY_STATE = HexDecryptUtils.decrypt(new byte[]{}, 131);
    private static final String KEY_CODE = HexDecryptUtils.decrypt(new byte[]{}, 246);
    private static final String KEY_DATA = Base64DecryptUtils.decrypt(new byte[]{}, 192);
    private static final String KEY_LIST = HexDecryptUtils.decrypt(new byte[]{}, 194);
    public static final String KEY_VERSION = HexDecryptUtils.decrypt(new byte[]{}, 91);
    private static final String KEY_PRIORITY = Base64DecryptUtils.decrypt(new byte[]{}, 71);
    private static final String KEY_TIMESTAMP = Base64DecryptUtils.decrypt(new byte[]{}, 131);
    private static final String KEY_ITEMS = HexDecryptUtils.decrypt(new byte[]{}, 184);
    private static final String KEY_REQUEST = HexDecryptUtils.decrypt(new byte[]{}, 192);

    private static AtomicBoolean isRequesting = new AtomicBoolean(false);
    private static ConcurrentHashMap<String, Long> nextRequestTimes = new ConcurrentHashMap<>();
    private static ConfigHandler handler = new ConfigHandler(Looper.getMainLooper());


    private static ConcurrentHashMap<String, Boolean> stateMap = new ConcurrentHashMap<>();

    public RemoteConfigManager() {
    }


    public static ConcurrentHashMap<String, Boolean> getStateMap() {
        return stateMap;
    }

    public static ConfigHandler getHandler() {
        return handler;
    }


    public static boolean needsRefresh(String itemName) {
        return isRetryWindowOpen(itemName);
    }

    private static boolean shouldFetchConfig(String itemName) {
        if (!NetworkUtils.isNetworkConnected()) {
            Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 111),
                    Base64DecryptUtils.decrypt(new byte[]{}, 96));
            return false;
        }

        EventRecord eventRecord = ConfigManager2.getInstance().getEntry(itemName);
        if (eventRecord == null) {
            //没找到对应的配置，去更新
            return true;
        }

        long validityTime = eventRecord.timestamp;
        if (validityTime < System.currentTimeMillis()
                || (validityTime - System.currentTimeMillis()) > TWO_DAYS_MILLIS) {
            //时间过期，或者这个时间大于2天，去更新
            return true;
        }

        return false;
    }

    private static boolean isRetryWindowOpen(String itemName) {
        Long timeLong = nextRequestTimes.get(itemName);
        return (timeLong == null
                || (timeLong - System.currentTimeMillis()) < 0
                || (timeLong - System.currentTimeMillis()) > THIRTY_MINUTES_MILLIS);

    }

    public static void refreshConfigs(List requestKeys) {
        fetchConfigs(requestKeys);
    }

    public static void refreshConfig(String itemName) {
        boolean shouldFetch = shouldFetchConfig(itemName);
        if (!shouldFetch) {
            Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 109),
                    Base64DecryptUtils.decrypt(new byte[]{}, 240));
            return;
        }

        ArrayList<String> requestKeys = new ArrayList<>();
        requestKeys.add(itemName);

        fetchConfigs(requestKeys);
    }

    /**
     * 构建json格式的键值对
     */
    private static String buildItemsJson(List<String> requestContainers) {
        JSONArray jsonArray = new JSONArray();

        try {
            for (int index = 0; index < requestContainers.size(); index++) {
                JSONObject jsonItem = new JSONObject();
                String key = requestContainers.get(index);
                jsonItem.put(Base64DecryptUtils.decrypt(new byte[]{}, 220), key);
                jsonItem.put(HexDecryptUtils.decrypt(new byte[]{}, 102), ConfigManager2.getInstance().getValue(key));
                jsonArray.put(jsonItem);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return jsonArray.toString();
    }

    /**
     * 在后台线程中执行拉取任务
     * @param itemName 配置项名称
     */
    public static void fetchInBackground(String itemName){
        BackgroundTaskRunner.post(new FetchTask(itemName));
    }

    /**
     * 解析拉取结果
     */
    public static void parseResponse(String response, List<String> requestContainer) {
        if(TextUtils.isEmpty(response)){
            return;
        }

        try {
            JSONObject jsonObjectResult = new JSONObject(response);
            int resultCode = jsonObjectResult.optInt(HexDecryptUtils.decrypt(new byte[]{}, 237));
            //拉取配置成功
            if (resultCode == RESULT_OK) {
                //先设置频控
                markRequested(requestContainer);

                //处理每一条数据
                JSONObject jsonObjectData = jsonObjectResult.optJSONObject(Base64DecryptUtils.decrypt(new byte[]{}, 198));
                JSONArray jsonArrayList = jsonObjectData.optJSONArray(HexDecryptUtils.decrypt(new byte[]{}, 96));
                handleConfigArray(jsonArrayList, requestContainer);
            }
        } catch (Exception exception) {
            Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 247),
                    HexDecryptUtils.decrypt(new byte[]{}, 243) + exception.toString());
        }
    }

    /**
     * 设置频控
     */
    private static void markRequested(List<String> requestKeys) {
        if(requestKeys==null||requestKeys.size()==0){
            return;
        }
        for (int index = 0; index < requestKeys.size(); index++) {
            nextRequestTimes.put(requestKeys.get(index), System.currentTimeMillis() + THIRTY_MINUTES_MILLIS);
        }
    }

    private static void fetchConfigs(List<String> requestKeys) {
        Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 4),
                Base64DecryptUtils.decrypt(new byte[]{}, 50) + requestKeys.toString());

        if (EnvironmentInfo.isDisabled(Base64DecryptUtils.decrypt(new byte[]{}, 148))) {
            return;
        }
        if (isRequesting.compareAndSet(false, true)) {
            Map<String, String> map = new HashMap<>();
            try {
                Context context = AppContext.getContext();
                map.put(Base64DecryptUtils.decrypt(new byte[]{}, 202), OaidManager.getInstance().getOaid(context));
                map.put(Base64DecryptUtils.decrypt(new byte[]{}, 199), EnvironmentInfo.getDeviceId());
                map.put(HexDecryptUtils.decrypt(new byte[]{}, 214), EnvironmentInfo.getRegion());
                map.put(HexDecryptUtils.decrypt(new byte[]{}, 149), EnvironmentInfo.isInternational()
                        ? Base64DecryptUtils.decrypt(new byte[]{}, 135)
                        : HexDecryptUtils.decrypt(new byte[]{}, 255));
                map.put(HexDecryptUtils.decrypt(new byte[]{}, 94), HexDecryptUtils.decrypt(new byte[]{}, 48));
                map.put(HexDecryptUtils.decrypt(new byte[]{}, 38), AppContext.getAppId());
                map.put(HexDecryptUtils.decrypt(new byte[]{}, 87), EnvironmentInfo.getOsVersion());
                map.put(HexDecryptUtils.decrypt(new byte[]{}, 45), DeviceUtil.getModel());
                map.put(Base64DecryptUtils.decrypt(new byte[]{}, 19), EnvironmentInfo.getAppVersion());
                map.put(HexDecryptUtils.decrypt(new byte[]{}, 126), buildItemsJson(requestKeys));
                map.put(HexDecryptUtils.decrypt(new byte[]{}, 92), AppContext.getPackageName());
                map.put(Base64DecryptUtils.decrypt(new byte[]{}, 19),
                        Base64DecryptUtils.decrypt(new byte[]{}, 247));
                map.put(Base64DecryptUtils.decrypt(new byte[]{}, 101),
                        Base64DecryptUtils.decrypt(new byte[]{}, 225));

                String url= CloudConfig.getInstance().getConfigUrl();
                Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 158),
                        HexDecryptUtils.decrypt(new byte[]{}, 204)+url);
                String response= HttpUtils.post(url,map,true);
                Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 244),
                        Base64DecryptUtils.decrypt(new byte[]{}, 203)+response);
                parseResponse(response,requestKeys);
            } catch (Exception exception) {
                Logger2.error(HexDecryptUtils.decrypt(new byte[]{}, 127),
                        HexDecryptUtils.decrypt(new byte[]{}, 23) + exception.getMessage());
            } finally {
                isRequesting.set(false);
            }
        }
    }

    private static void  handleConfigArray(JSONArray jsonArrayList, List<String> itemNames) throws JSONException {
        Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 38),
                Base64DecryptUtils.decrypt(new byte[]{}, 150));
        String eventName = "";
        long dateStamp = System.currentTimeMillis() + 86400000L + new Random().nextInt(86400000);

        //新下发的配置不空，代表新下发的配置针对之前的配置发生了变化，处理每一个变化
        if (jsonArrayList != null && jsonArrayList.length() > 0) {
            List<String> changedItemNames = new ArrayList<>();
            for (int i = 0; i < jsonArrayList.length(); i++) {
                JSONObject object = jsonArrayList.optJSONObject(i);
                if(object==null){
                    eventName = "";
                }else{
                    eventName = object.optString(HexDecryptUtils.decrypt(new byte[]{}, 37));
                }
                Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 3),
                        HexDecryptUtils.decrypt(new byte[]{}, 49)+eventName);
                if (TextUtils.isEmpty(eventName)) {
                    continue;
                }
                changedItemNames.add(eventName);
                handleItem(eventName, object, dateStamp);
            }
            removeUnchanged(itemNames, dateStamp, changedItemNames);
        } else {
            //没有新下发的配置，代表以前的配置没有发生变化，刷新它的有效期
            saveKeys(itemNames, dateStamp);
        }
    }

    private static void handleItem(String itemName, JSONObject object, long timeStamp) throws JSONException {
        int weight=0;
        if(object!=null){
            weight = object.optInt(HexDecryptUtils.decrypt(new byte[]{}, 0));
        }

        //获取之前保存的权重
        int oldWeight = ConfigManager2.getInstance().getEntryInt(itemName);

        Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 53),
                HexDecryptUtils.decrypt(new byte[]{}, 65)+oldWeight
                + HexDecryptUtils.decrypt(new byte[]{}, 227)+weight);
        if ((oldWeight > 0) && (weight <= oldWeight)) {
            //本地已有的权重不低于新下发的权重，只更新时间戳
            storeBasicItem(object, timeStamp);
        } else {
            int type=-1;
            if(object!=null){
                type = object.optInt(HexDecryptUtils.decrypt(new byte[]{}, 15));
            }
            Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 141),
                    Base64DecryptUtils.decrypt(new byte[]{}, 193)+type);
            if ((type == TYPE_NORMAL) || (type == TYPE_INCREMENT)) {
                storeItem(object, timeStamp, weight);
            } else {
                if (type == TYPE_DELETE) {
                    storeFullItem(object, timeStamp);
                } else {
                    //未知的 type，只记录日志
                    Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 80),
                            HexDecryptUtils.decrypt(new byte[]{}, 46));
                }
            }
        }
    }

    /**
     * 保存 type 为 2 的配置，并合并其中的事件列表
     * @param object 下发的配置
     * @param saveTime 有效期截止时间
     */
    private static void storeFullItem(JSONObject object, long saveTime) {
        ArrayList<EventRecord> items = new ArrayList<>();
        if ((object == null) || !object.has(HexDecryptUtils.decrypt(new byte[]{}, 230))) {
            Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 116),
                    HexDecryptUtils.decrypt(new byte[]{}, 254));
        } else {
            EventRecord eventRecord = new EventRecord();
            eventRecord.payload = object.optString(Base64DecryptUtils.decrypt(new byte[]{}, 190));
            String eventName = object.optString(HexDecryptUtils.decrypt(new byte[]{}, 7));
            eventRecord.eventName = eventName;
            eventRecord.priority = parseWeight(object);
            eventRecord.timestamp = saveTime;

            //合并本地已保存的列表和新下发的列表
            eventRecord.jsonParams = mergeItemLists(eventName, object);
            items.add(eventRecord);
        }

        if (!items.isEmpty()) {
            ConfigManager2.getInstance().saveEntriesAsync(items);
        } else {
            Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 60),
                    Base64DecryptUtils.decrypt(new byte[]{}, 102));
        }
    }

    private static void storeBasicItem(JSONObject object, long saveTime) {
        ArrayList<EventRecord> items = new ArrayList<>();
        if (object != null) {
            EventRecord eventRecord = new EventRecord();
            eventRecord.eventName = object.optString(HexDecryptUtils.decrypt(new byte[]{}, 68));
            eventRecord.timestamp = saveTime;
            items.add(eventRecord);
        }

        if (!items.isEmpty()) {
            ConfigManager2.getInstance().saveEntriesAsync(items);
        } else {
            Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 110),
                    Base64DecryptUtils.decrypt(new byte[]{}, 54));
        }
    }

    private static void storeItem(JSONObject object, long saveTime, int hitPercent) throws JSONException {
        ArrayList<EventRecord> items = new ArrayList<>();
        if (object != null) {
            EventRecord eventRecord = new EventRecord();
            eventRecord.payload = object.optString(Base64DecryptUtils.decrypt(new byte[]{}, 29));
            String eventName=object.optString(HexDecryptUtils.decrypt(new byte[]{}, 126));
            eventRecord.eventName = eventName;
            eventRecord.priority = parseWeight(object);
            eventRecord.timestamp = saveTime;
            if (!object.has(HexDecryptUtils.decrypt(new byte[]{}, 186))) {
                //新配置没有带该字段时，沿用本地已保存配置中的数组
                EventRecord defaultCfg = ConfigManager2.getInstance().getEntry(eventRecord.eventName);
                if ((defaultCfg != null) && (defaultCfg.jsonParams != null)
                        && (defaultCfg.jsonParams.optJSONArray(HexDecryptUtils.decrypt(new byte[]{}, 100)) != null)) {
                    JSONArray items2 = defaultCfg.jsonParams.optJSONArray(HexDecryptUtils.decrypt(new byte[]{}, 203));
                    object.put(HexDecryptUtils.decrypt(new byte[]{}, 42), items2);
                }
            }
            eventRecord.jsonParams = object;
            items.add(eventRecord);
        }

        if (!items.isEmpty()) {
            ConfigManager2.getInstance().saveEntriesAsync(items);
        } else {
            Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 227),
                    Base64DecryptUtils.decrypt(new byte[]{}, 191));
        }
    }

    private static int parseWeight(JSONObject jsonObject) {
        int weight = MAX_WEIGHT;
        try {
            weight = jsonObject.optInt(HexDecryptUtils.decrypt(new byte[]{}, 104), MAX_WEIGHT);
            if ((weight < 0) || (weight > MAX_WEIGHT)) {
                weight = MAX_WEIGHT;
            }
        } catch (Exception e) {
            Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 164),
                    Base64DecryptUtils.decrypt(new byte[]{}, 210) + e.getMessage());
        }
        return weight;
    }

    private static JSONObject mergeItemLists(String eventName, JSONObject object) {
        try {
            JSONArray items = null;
            //本地已保存配置中的数组
            EventRecord oldEventRecord = ConfigManager2.getInstance().getEntry(eventName);
            if (oldEventRecord != null && oldEventRecord.jsonParams != null) {
                items = oldEventRecord.jsonParams.optJSONArray(HexDecryptUtils.decrypt(new byte[]{}, 182));
            }
            //新下发配置中的数组
            JSONArray incrementItems = object.optJSONArray(Base64DecryptUtils.decrypt(new byte[]{}, 105));
            //把新旧的信息合并
            object.put(Base64DecryptUtils.decrypt(new byte[]{}, 46), mergeArrays(items, incrementItems));
            return object;
        } catch (Exception exception) {
            Logger2.error(HexDecryptUtils.decrypt(new byte[]{}, 255),
                    HexDecryptUtils.decrypt(new byte[]{}, 65) + exception.toString());
        }
        return null;
    }

    /**
     * 合并两个JSONArray，新条目会替换同名的旧条目
     * @param items 原始的数据内容
     * @param incrementItems 新下发的数据内容
     * @return 合并后的数组
     */
    private static JSONArray mergeArrays(JSONArray items, JSONArray incrementItems) {
        JSONArray jsonResult = items;
        try {
            if(incrementItems!=null){
                for (int i = 0; i < incrementItems.length(); i++) {
                    JSONObject jsonObject = incrementItems.optJSONObject(i);
                    String appName = jsonObject.optString(HexDecryptUtils.decrypt(new byte[]{}, 219));

                    if (jsonResult != null && jsonResult.length()!=0) {
                        for (int j = 0; j < jsonResult.length(); j++) {
                            if (TextUtils.equals(appName,
                                    jsonResult.optJSONObject(j)
                                            .optString(Base64DecryptUtils.decrypt(new byte[]{}, 31)))) {
                                jsonResult.remove(j);
                                break;
                            }
                        }
                    }

                    //满足条件的新条目追加到结果中
                    if ((!jsonObject.has(HexDecryptUtils.decrypt(new byte[]{}, 194)))
                            || ((jsonObject.has(HexDecryptUtils.decrypt(new byte[]{}, 222)))
                            && !TextUtils.equals(jsonObject.optString(HexDecryptUtils.decrypt(new byte[]{}, 185)),
                            HexDecryptUtils.decrypt(new byte[]{}, 63)))) {
                        if (jsonResult == null) {
                            jsonResult = new JSONArray();
                        }

                        jsonResult.put(jsonObject);
                    }
                }
            }

        } catch (Exception exception) {
            Logger2.error(Base64DecryptUtils.decrypt(new byte[]{}, 34),
                    HexDecryptUtils.decrypt(new byte[]{}, 232) + exception.toString());
        }
        return jsonResult;
    }

    private static void removeUnchanged(List<String> itemNames, long dateStamp, List<String> changedItemNames) {
        try {
            if (itemNames.size() != changedItemNames.size()) {
                itemNames.removeAll(changedItemNames);
                saveKeys(itemNames, dateStamp);
            }
        } catch (Exception exception) {
            Logger2.error(HexDecryptUtils.decrypt(new byte[]{}, 148),
                    Base64DecryptUtils.decrypt(new byte[]{}, 179) + exception.toString());
        }
    }

    private static void saveKeys(List<String> requestKeys, long timestamp) {
        try {
            ArrayList<EventRecord> items = new ArrayList<>();
            for (int i = 0; i < requestKeys.size(); i++) {
                EventRecord eventRecord = new EventRecord();
                String eventName = requestKeys.get(i);
                eventRecord.eventName = eventName;
                eventRecord.priority = MAX_WEIGHT;
                eventRecord.timestamp = timestamp;
                items.add(eventRecord);
            }
            ConfigManager2.getInstance().saveEntriesAsync(items);
        } catch (Exception e) {
            Logger2.error(HexDecryptUtils.decrypt(new byte[]{}, 41),
                    Base64DecryptUtils.decrypt(new byte[]{}, 29) + e.toString());
        }
    }


    public static void applyInBackground(JSONObject jsonObject) {
        BackgroundTaskRunner.post(new RetryScheduler(jsonObject));
    }

    
    public static class ConfigHandler extends Handler {
        private ConfigHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 162),
                    HexDecryptUtils.decrypt(new byte[]{}, 217)+msg.what);
            if (msg.what == 0) {
                try {
                    if(msg.obj==null){
                        Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 2),
                                HexDecryptUtils.decrypt(new byte[]{}, 13));
                        return;
                    }
                    String response = (String) msg.obj;
                    Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 145),
                            Base64DecryptUtils.decrypt(new byte[]{}, 214)+response);
                    BackgroundTaskRunner.post(new ParseTask(this,response));
                } catch (Exception e) {
                    Logger2.error(Base64DecryptUtils.decrypt(new byte[]{}, 247),
                            Base64DecryptUtils.decrypt(new byte[]{}, 213) + e.getMessage());
                }
            }
        }
    }




}

package com.xiaomi.onetrack.util;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.res.Configuration;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.os.StatFs;
import android.provider.Settings;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.Display;
import android.view.WindowManager;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.crypto.DigestUtils;
import com.xiaomi.onetrack.util.oaid.OaidManager;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 采集设备信息的核心工具类
 */
public class DeviceUtil {

    private static Boolean signatureMatched;
    private static String deviceCategory;

    private static String advertisingId;

    private static volatile String secondaryImei;
    private static String serialNumber;

    private static Method oaidListGetter;
    private static String deviceTag;

    public static final int minDeviceIdLength = 6;
    private static final int deviceIdLength = 15;
    private static Method deviceIdListGetter;
    private static String imei2Md5;
    private static String romProperty;

    public static final int imeiLength = 15;
    private static Method subscriberIdGetter;
    private static String serialHashB;

    private static String deviceImeiHash;
    private static String imeiMd5;
    private static String imeiSha256;
    private static String deviceImei;

    private static Method deviceIdAtSlotGetter;

    private static String imeiSha1;

    private static Object serviceInstance;

    private static String secondaryImeiHash;
    private static String contentResolverType;

    private static String serialHashA;

    private static String secondaryImeiSha256;

    private static volatile String primaryImei;

    private static String imeiHash;
    private static Method systemPropertyGetter;

    private static final int meidLength = 14;
    private static volatile boolean idsLoaded;
    private static volatile List<String> loadedDeviceIds;

    private static final String nullTag = null;
    private static final String nullValue = null;
    private static final String presetValue;

    static {
        try {
            systemPropertyGetter = Class.forName(Base64DecryptUtils.decrypt(new byte[]{}, 8))
                    .getMethod(Base64DecryptUtils.decrypt(new byte[]{}, 36), String.class);
        } catch (Throwable e) {
            Logger2.error(HexDecryptUtils.decrypt(new byte[]{}, 46),
                    Base64DecryptUtils.decrypt(new byte[]{}, 183) + e.getMessage());
        }
        try {
            Class<?> serviceClass = Class.forName(HexDecryptUtils.decrypt(new byte[]{}, 32));
            serviceInstance = serviceClass.getMethod(HexDecryptUtils.decrypt(new byte[]{}, 105))
                    .invoke(null);
            oaidListGetter = serviceClass.getMethod(Base64DecryptUtils.decrypt(new byte[]{}, 195));
            deviceIdListGetter = serviceClass.getMethod(Base64DecryptUtils.decrypt(new byte[]{}, 160));
            deviceIdAtSlotGetter = serviceClass.getMethod(Base64DecryptUtils.decrypt(new byte[]{}, 166), int.class);
        } catch (Throwable e) {
            Logger2.error(HexDecryptUtils.decrypt(new byte[]{}, 216),
                    Base64DecryptUtils.decrypt(new byte[]{}, 40) + e.getMessage());
        }
        try {
            if (Build.VERSION.SDK_INT >= 21) {
                subscriberIdGetter = Class.forName(HexDecryptUtils.decrypt(new byte[]{}, 115))
                        .getMethod(Base64DecryptUtils.decrypt(new byte[]{}, 174), int.class);
            }
        } catch (Throwable e) {
            Logger2.error(Base64DecryptUtils.decrypt(new byte[]{}, 161),
                    HexDecryptUtils.decrypt(new byte[]{}, 233) + e.getMessage());
        }
        presetValue = Base64DecryptUtils.decrypt(new byte[]{}, 152);
    }

    private static String getDeviceImei(Context context) {
        if (!TextUtils.isEmpty(deviceImei)) {
            return deviceImei;
        }
        readImeiList(context);
        if (!TextUtils.isEmpty(deviceImei)) {
            return deviceImei;
        }
        return "";
    }

    private static List<String> readTelephonyIds(Context context) {
        if (subscriberIdGetter == null) {
            return null;
        }
        try {
            List<String> result = new ArrayList<>();
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Base64DecryptUtils.decrypt(new byte[]{}, 197));
            String firstSubscriberId = (String) subscriberIdGetter.invoke(telephonyManager, 0);
            if (isValidImei(firstSubscriberId)) {
                result.add(firstSubscriberId);
            }
            if (isDualSimDevice()) {
                String secondSubscriberId = (String) subscriberIdGetter.invoke(telephonyManager, 1);
                if (isValidImei(secondSubscriberId)) {
                    result.add(secondSubscriberId);
                }
            }
            return result;
        } catch (Exception e) {
            Logger2.warn(HexDecryptUtils.decrypt(new byte[]{}, 250),
                    Base64DecryptUtils.decrypt(new byte[]{}, 83) + e.getMessage());
            return null;
        }
    }

    @SuppressLint("MissingPermission")
    private static List<String> readDeviceIds(Context context) {
        try {
            List<String> result = new ArrayList<>();
            Class<?> telephonyClass = Class.forName(HexDecryptUtils.decrypt(new byte[]{}, 115));
            if (!isDualSimDevice()) {
                Method getInstanceMethod = telephonyClass.getMethod(HexDecryptUtils.decrypt(new byte[]{}, 90));
                TelephonyManager telephonyManager = (TelephonyManager) getInstanceMethod.invoke(null);
                String tmImei = telephonyManager.getDeviceId();
                if (isValidImei(tmImei)) {
                    result.add(tmImei);
                }

            } else {
                Method getInstanceMethod = telephonyClass.getMethod(Base64DecryptUtils.decrypt(new byte[]{}, 36),
                        int.class);
                TelephonyManager firstSim = (TelephonyManager) getInstanceMethod.invoke(null, 0);
                // Get first SIM IMEI
                String firstImei = firstSim.getDeviceId();
                Method getSecondInstanceMethod = telephonyClass.getMethod(Base64DecryptUtils.decrypt(new byte[]{}, 74),
                        int.class);
                TelephonyManager secondSim = (TelephonyManager) getSecondInstanceMethod.invoke(null, 1);
                String secondImei = secondSim.getDeviceId();
                if (isValidImei(firstImei)) {
                    result.add(firstImei);
                }
                if (isValidImei(secondImei)) {
                    result.add(secondImei);
                }
            }
            return result;
        } catch (Throwable e) {
            Logger2.warn(Base64DecryptUtils.decrypt(new byte[]{}, 91),
                    HexDecryptUtils.decrypt(new byte[]{}, 214) + e.getMessage());
        }
        return null;
    }

    @SuppressLint("MissingPermission")
    private static List<String> readImeiList(Context context) {
        if (!PermissionChecker.hasDevicePermission(context)){
            return null;
        }
        if (deviceIdListGetter != null) {
            try {
                List<String> result = (List<String>) deviceIdListGetter.invoke(serviceInstance);
                if (result != null && result.size() > 0 && !hasInvalidMeid(result)) {
                    Collections.sort(result);
                    deviceImei = result.get(0);
                    return result;
                }
            } catch (Exception e) {
                Logger2.warn(Base64DecryptUtils.decrypt(new byte[]{}, 215),
                        HexDecryptUtils.decrypt(new byte[]{}, 5) + e.getMessage());
            }
        }
        try {
            final Class<?> telephonyManagerCls = Class.forName(HexDecryptUtils.decrypt(new byte[]{}, 182));
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Base64DecryptUtils.decrypt(new byte[]{}, 133));
            String meidFromManager = null;
            if (telephonyManagerCls != null) {
                if (Build.VERSION.SDK_INT >= 26) {
                    Method getImeiByVersion = telephonyManagerCls.getMethod(Base64DecryptUtils.decrypt(new byte[]{}, 64));
                    if (getImeiByVersion != null) {
                        meidFromManager = (String) getImeiByVersion.invoke(telephonyManager);
                    }
                } else {
                    Method getMeidFallback = telephonyManagerCls.getMethod(HexDecryptUtils.decrypt(new byte[]{}, 115));
                    if (getMeidFallback != null) {
                        meidFromManager = (String) getMeidFallback.invoke(telephonyManager);
                    }
                }
            }

            if (isValidMeid(meidFromManager)) {
                List<String> legacyResult = new ArrayList<>();
                legacyResult.add(meidFromManager);
                deviceImei = meidFromManager;
                return legacyResult;
            }
        } catch (Throwable e) {
            Logger2.warn(HexDecryptUtils.decrypt(new byte[]{}, 202),
                    Base64DecryptUtils.decrypt(new byte[]{}, 9) + e.getMessage());
        }
        return null;
    }

    private static boolean isLargeScreen(Context context) {
        int screenSize = context.getResources().getConfiguration().screenLayout & 0xF;
        boolean large = screenSize >= 3;
        return large;
    }

    private static boolean isTelevision(Context context) {
        if (RomDetector.isSignatureValid(context)) {
            return true;
        }
        int uiMode = context.getResources().getConfiguration().uiMode;
        return (uiMode & 0xF) == Configuration.UI_MODE_TYPE_TELEVISION;
    }

    public static String getSystemPropertyValue(String key) {
        return readSystemProperty(key);
    }

    public static String getImeiHash(Context context) {
        if (!TextUtils.isEmpty(imeiHash)) {
            return imeiHash;
        }
        String imei = getPrimaryImei(context);
        if (!TextUtils.isEmpty(imei)) {
            imeiHash = DigestUtils.digestPrimaryHex(imei);
            return imeiHash;
        }
        return "";
    }

    public static String getImeiSha1(Context context) {
        if (!TextUtils.isEmpty(imeiSha256)) {
            return imeiSha256;
        }
        String imei = getPrimaryImei(context);
        if (!TextUtils.isEmpty(imei)) {
            imeiSha256 = DigestUtils.digestSecondaryHex(imei);
            return imeiSha256;
        }
        return "";
    }

    public static String getImei2Md5(Context context) {
        if (!TextUtils.isEmpty(imeiMd5)) {
            return imeiMd5;
        }
        String imei = getPrimaryImei(context);
        if (!TextUtils.isEmpty(imei)) {
            imeiMd5 = DigestUtils.digestTertiaryHex(imei);
            return imeiMd5;
        }
        return "";
    }

    public static String getSecondaryImei(Context context) {
        if (!TextUtils.isEmpty(secondaryImei)) {
            return secondaryImei;
        }
        loadDeviceIds(context);
        if (!TextUtils.isEmpty(secondaryImei)) {
            return secondaryImei;
        }
        return "";
    }

    public static String getSecondaryImeiHash(Context context) {
        if (!TextUtils.isEmpty(secondaryImeiHash)) {
            return secondaryImeiHash;
        }
        String imei2 = getSecondaryImei(context);
        if (!TextUtils.isEmpty(imei2)) {
            secondaryImeiHash = DigestUtils.digestPrimaryHex(imei2);
            return secondaryImeiHash;
        }
        return "";
    }

    public static String getSecondaryImeiSha1(Context context) {
        if (!TextUtils.isEmpty(secondaryImeiSha256)) {
            return secondaryImeiSha256;
        }
        String imei2 = getSecondaryImei(context);
        if (!TextUtils.isEmpty(imei2)) {
            secondaryImeiSha256 = DigestUtils.digestSecondaryHex(imei2);
            return secondaryImeiSha256;
        }
        return "";
    }

    public static String getSecondaryImeiSha2(Context context) {
        if (!TextUtils.isEmpty(imei2Md5)) {
            return imei2Md5;
        }
        String imei2 = getSecondaryImei(context);
        if (!TextUtils.isEmpty(imei2)) {
            imei2Md5 = DigestUtils.digestTertiaryHex(imei2);
            return imei2Md5;
        }
        return "";
    }

    public static String getDeviceImeiHash(Context context) {
        if (!TextUtils.isEmpty(deviceImeiHash)) {
            return deviceImeiHash;
        }
        String imei = getDeviceImei(context);
        if (!TextUtils.isEmpty(imei)) {
            deviceImeiHash = DigestUtils.digestPrimaryHex(imei);
            return deviceImeiHash;
        }
        return "";
    }

    public static String getDeviceImeiSha1(Context context) {
        if (!TextUtils.isEmpty(imeiSha1)) {
            return imeiSha1;
        }
        String imei = getDeviceImei(context);
        if (!TextUtils.isEmpty(imei)) {
            imeiSha1 = DigestUtils.digestSecondaryHex(imei);
            return imeiSha1;
        }
        return "";
    }

    public static String getRomProperty(Context context) {
        if (!TextUtils.isEmpty(romProperty)) {
            return romProperty;
        }
        String ro = RomDetector.getRomName(context);
        if (!TextUtils.isEmpty(ro)) {
            romProperty = ro;
            return romProperty;
        }
        return "";
    }

    public static String getSerialNumber(Context context) {
        if (!TextUtils.isEmpty(serialNumber)) {
            return serialNumber;
        }
        String serial = readSerial(context);
        if (!TextUtils.isEmpty(serial)) {
            serialNumber = serial;
            return serialNumber;
        }
        return "";
    }

    public static String getSerialHash(Context context) {
        if (!TextUtils.isEmpty(serialHashA)) {
            return serialHashA;
        }
        String serialNumber = getSerialNumber(context);
        if (!TextUtils.isEmpty(serialNumber)) {
            serialHashA = DigestUtils.digestPrimaryHex(serialNumber);
            return serialHashA;
        }
        return "";
    }

    public static String getSerialHashB(Context context) {
        if (!TextUtils.isEmpty(serialHashB)) {
            return serialHashB;
        }
        String serialNumber = getSerialNumber(context);
        if (!TextUtils.isEmpty(serialNumber)) {
            serialHashB = DigestUtils.digestSecondaryHex(serialNumber);
            return serialHashB;
        }
        return "";
    }

    public static String getContentResolverType(Context context) {
        if (!TextUtils.isEmpty(contentResolverType)) {
            return contentResolverType;
        }
        try {
            String fromResolver = context.getContentResolver()
                    .getType(Uri.parse(Base64DecryptUtils.decrypt(new byte[]{}, 3)));
            if (!TextUtils.isEmpty(fromResolver)) {
                contentResolverType = fromResolver;
                return fromResolver;
            } else {
                Class<?> systemUtilsCls = Class.forName(HexDecryptUtils.decrypt(new byte[]{}, 112));
                Method method = systemUtilsCls.getDeclaredMethod(Base64DecryptUtils.decrypt(new byte[]{}, 162),
                        ContentResolver.class);
                Object invoke = method.invoke(null, context.getContentResolver());
                if (invoke instanceof String && !TextUtils.isEmpty((String) invoke)) {
                    contentResolverType = (String) invoke;
                    return contentResolverType;
                }
            }
        } catch (Throwable e) {
            Logger2.warn(HexDecryptUtils.decrypt(new byte[]{}, 121),
                    Base64DecryptUtils.decrypt(new byte[]{}, 82) + e.getMessage());
        }
        return "";
    }

    public static String getAdvertisingId(Context context) {
        if (!TextUtils.isEmpty(advertisingId)) {
            return advertisingId;
        }
        if (GAIDClient.isLimitAdTrackingEnabled(context)) {
            // limit ad tracking enabled
            return "";
        } else {
            final String gaid = GAIDClient.getAdvertisingIdFromService(context);
            if (!TextUtils.isEmpty(gaid)) {
                advertisingId = gaid;
                return advertisingId;
            }
        }
        return "";
    }

    public static List<String> getHashedDeviceIdList(Context context) {
        List<String> ids = loadDeviceIds(context);
        List<String> result = new ArrayList<>();
        if (ids != null && !ids.isEmpty()) {
            for (int i = 0; i < ids.size(); i++) {
                if (!TextUtils.isEmpty(ids.get(i))) {
                    result.add(i, DigestUtils.digestPrimaryHex(ids.get(i)));
                }
            }
        }
        return result;
    }

    @SuppressLint("MissingPermission")
    public static List<String> loadDeviceIds(Context context) {
        List<String> deviceIds = null;
        if (PermissionChecker.hasDevicePermission(context)) {
            if (idsLoaded) {
                return loadedDeviceIds;
            }
            deviceIds = readDeviceIdsFromService();
            if (deviceIds == null || deviceIds.isEmpty()) {
                if (Build.VERSION.SDK_INT >= 21) {
                    deviceIds = readTelephonyIds(context);
                } else {
                    deviceIds = readDeviceIds(context);
                }
            }
            loadedDeviceIds = deviceIds;
            idsLoaded = true;
        }
        if (deviceIds != null && !deviceIds.isEmpty()) {
            Collections.sort(deviceIds);
            primaryImei = deviceIds.get(0);
            if (deviceIds.size() >= 2) {
                secondaryImei = deviceIds.get(1);
            }
        }
        return deviceIds;
    }

    public static String getDeviceIdListString(Context context) {
        try {
            List<String> ids = readImeiList(context);
            if (ids != null) {
                Collections.sort(ids, new StringComparator());
                for (int i = 0; i < ids.size(); i++) {
                    ids.set(i, DigestUtils.digestTextHex(ids.get(i)));
                }
                return ids.toString();
            }
        } catch (Throwable e) {
            Logger2.error(Base64DecryptUtils.decrypt(new byte[]{}, 232),
                    Base64DecryptUtils.decrypt(new byte[]{}, 255), e);
        }
        return "";
    }

    @SuppressLint("MissingPermission")
    public static List<String> readSubscriberIds(Context context) {
        if (!PermissionChecker.hasPhoneStatePermission(context)) {
            return null;
        }
        List<String> result = new ArrayList<>();
        try {
            if (isDualSimDevice()) {
                TelephonyManager telephonyManager;
                SubscriptionManager subscriptionManager;
                String firstSubId;
                String secondSubId;
                Class<?> telephonyCls = Class.forName(Base64DecryptUtils.decrypt(new byte[]{}, 61));
                if (Build.VERSION.SDK_INT >= 22) {
                    telephonyManager = (TelephonyManager) context.getSystemService(Base64DecryptUtils.decrypt(new byte[]{}, 193));
                    subscriptionManager = (SubscriptionManager) context.getSystemService(HexDecryptUtils.decrypt(new byte[]{}, 71));
                    Class<?> subscriptionCls = Class.forName(HexDecryptUtils.decrypt(new byte[]{}, 248));
                    if (Build.VERSION.SDK_INT >= 29) {
                        firstSubId = readSubscriberIdsModern(telephonyCls, subscriptionCls, telephonyManager,
                                subscriptionManager)[0];
                        secondSubId = readSubscriberIdsModern(telephonyCls, subscriptionCls,
                                telephonyManager, subscriptionManager)[1];
                    } else {
                        firstSubId = readSubscriberIdsLegacy(telephonyCls, subscriptionCls, telephonyManager, subscriptionManager)[0];
                        secondSubId = readSubscriberIdsLegacy(telephonyCls, subscriptionCls, telephonyManager, subscriptionManager)[1];
                    }
                } else {
                    telephonyManager = (TelephonyManager) telephonyCls
                            .getMethod(HexDecryptUtils.decrypt(new byte[]{}, 147), int.class)
                            .invoke(null, 0);
                    firstSubId = telephonyManager.getSubscriberId();
                    telephonyManager = (TelephonyManager) telephonyCls
                            .getMethod(Base64DecryptUtils.decrypt(new byte[]{116, 116, 79, 110, 52, 52, 98, 103,
                                    103, 102, 83, 89, 55, 65, 61, 61, 10}, 209), int.class)
                            .invoke(null, 1);
                    secondSubId = telephonyManager.getSubscriberId();
                }
                result.add((!isValidSubscriberId(firstSubId)) ? "" : firstSubId);
                result.add((!isValidSubscriberId(secondSubId)) ? "" : secondSubId);
                return result;
            }
            String subscriberId = ((TelephonyManager) context.getSystemService(Base64DecryptUtils.decrypt(new byte[]{}, 222))).getSubscriberId();
            if (isValidSubscriberId(subscriberId)) {
                result.add(subscriberId);
            }
            return result;
        } catch (SecurityException e) {
            Logger2.warn(Base64DecryptUtils.decrypt(new byte[]{}, 177),
                    HexDecryptUtils.decrypt(new byte[]{}, 121));
            return null;
        } catch (Throwable e) {
            Logger2.error(HexDecryptUtils.decrypt(new byte[]{}, 107),
                    Base64DecryptUtils.decrypt(new byte[]{}, 27) + e.getMessage());
        }
        return null;
    }

    @SuppressLint("MissingPermission")
    public static String readSerial(Context context) {
        String serial = null;
        if (Build.VERSION.SDK_INT >= 26) {
            if (PermissionChecker.hasPhoneStatePermission(context)) {
                try {
                    Class<?> buildCls = Class.forName(Base64DecryptUtils.decrypt(new byte[]{}, 232));
                    Method genMethod = buildCls.getMethod(HexDecryptUtils.decrypt(new byte[]{}, 79));
                    if (genMethod != null) {
                        serial = (String) genMethod.invoke(null);
                    }
                } catch (Throwable e) {
                    Logger2.warn(Base64DecryptUtils.decrypt(new byte[]{}, 103),
                            HexDecryptUtils.decrypt(new byte[]{}, 6) + e.getMessage());
                }
            }
        } else {
            serial = Build.SERIAL;
        }
        if (!TextUtils.isEmpty(serial) && !HexDecryptUtils.decrypt(new byte[]{}, 196).equals(serial)) {
            serialNumber = serial;
            return serialNumber;
        }
        return "";
    }

    public static String getSubscriberIdString(Context context) {
        try {
            List<String> subscriberIds = readSubscriberIds(context);
            if (subscriberIds != null) {
                for (int i = 0; i < subscriberIds.size(); i++) {
                    subscriberIds.set(i, DigestUtils.digestTextHex(subscriberIds.get(i)));
                }
                return subscriberIds.toString();
            }
        } catch (Throwable e) {
            Logger2.error(Logger2.getTag(Base64DecryptUtils.decrypt(new byte[]{}, 227)),
                    Base64DecryptUtils.decrypt(new byte[]{}, 146), e);
        }
        return "";
    }

    public static String getDeviceType(Context context) {
        if (!TextUtils.isEmpty(deviceCategory)) {
            return deviceCategory;
        }
        if (hasBuildFlag()) {
            deviceCategory = HexDecryptUtils.decrypt(new byte[]{}, 5);
            return deviceCategory;
        } else if (isTelevision(context)) {
            deviceCategory = Base64DecryptUtils.decrypt(new byte[]{}, 98);
            return deviceCategory;
        } else {
            return HexDecryptUtils.decrypt(new byte[]{}, 245);
        }
    }

    public static boolean isSignatureMatch(Context context) {
        if (signatureMatched == null) {
            signatureMatched = RomDetector.isSignatureValid(context);
        }
        return signatureMatched;
    }

    public static String getOaid(Context context) {
        return OaidManager.getInstance()
                .getOaid(context);
    }

    public static String getScreenSize(Context context) {
        String screenPixels;
        WindowManager wm = (WindowManager) context.getSystemService(HexDecryptUtils.decrypt(new byte[]{}, 125));

        final Display display = wm.getDefaultDisplay();

        Point realResolution = new Point();
        int sdkVsn = Build.VERSION.SDK_INT;
        if (sdkVsn >= 17) {
            display.getRealSize(realResolution);
        } else {
            display.getSize(realResolution);
        }
        screenPixels = String.format(Base64DecryptUtils.decrypt(new byte[]{}, 13), realResolution.y, realResolution.x);
        return screenPixels;
    }

    /**
     * Returns the first IMEI.
     *
     * @param context App context.
     * @return The first IMEI stored.
     */
    public static String getPrimaryImei(Context context) {
        if (!TextUtils.isEmpty(primaryImei)) {
            return primaryImei;
        }
        loadDeviceIds(context);
        if (!TextUtils.isEmpty(primaryImei)) {
            return primaryImei;
        }
        return "";
    }

    private static String readSystemProperty(String key) {
        try {
            if (systemPropertyGetter != null) {
                return String.valueOf(systemPropertyGetter.invoke(null, key));
            }
        } catch (Exception e) {
            Logger2.warn(Base64DecryptUtils.decrypt(new byte[]{}, 34),
                    HexDecryptUtils.decrypt(new byte[]{}, 30) + e.getMessage());
        }
        return null;
    }

    private static boolean isValidImei(String imei) {
        return imei != null && imei.length() == 15
                && !imei.matches(Base64DecryptUtils.decrypt(new byte[]{}, 233));
    }

    private static boolean isValidMeid(String meid) {
        return meid != null && meid.length() == 14
                && !meid.matches(Base64DecryptUtils.decrypt(new byte[]{}, 100));
    }

    private static boolean isValidSubscriberId(String subscriberId) {
        return subscriberId != null && subscriberId.length() >= 6
                && subscriberId.length() <= 15
                && !subscriberId.matches(Base64DecryptUtils.decrypt(new byte[]{}, 25));
    }

    public static String getDeviceModel() {
        try {
            String manufacturer = readSystemProperty(Base64DecryptUtils.decrypt(new byte[]{}, 113));
            return TextUtils.isEmpty(manufacturer) ? getModel() : manufacturer;
        } catch (Exception e) {
            Logger2.error(HexDecryptUtils.decrypt(new byte[]{}, 242),
                    HexDecryptUtils.decrypt(new byte[]{}, 30), e);
        }
        return "";
    }

    public static String getDevice() {
        try {
            String device = getSystemPropertyValue(HexDecryptUtils.decrypt(new byte[]{}, 91));
            return TextUtils.isEmpty(device) ? Build.DEVICE : device;
        } catch (Exception e) {
            Logger2.error(HexDecryptUtils.decrypt(new byte[]{}, 13),
                    Base64DecryptUtils.decrypt(new byte[]{}, 213), e);
        }
        return "";
    }

    public static String getProductName() {
        return getSystemPropertyValue(Base64DecryptUtils.decrypt(new byte[]{}, 156));
    }

    public static String getSystemVersion() {
        try {
            return getSystemPropertyValue(HexDecryptUtils.decrypt(new byte[]{}, 94));
        } catch (Exception exception) {
            Logger2.error(Logger2.getTag(Base64DecryptUtils.decrypt(new byte[]{}, 121)),
                    Base64DecryptUtils.decrypt(new byte[]{}, 26), exception);
        }
        return "";
    }

    public static long getTotalStorageGb() {
        StatFs statFs = new StatFs(Environment.getExternalStorageDirectory().getPath());
        long capacity;
        if (Build.VERSION.SDK_INT >= 18) {
            capacity = statFs.getBlockSizeLong() * statFs.getBlockCountLong();
        } else {
            capacity = (long) statFs.getBlockSize() * (long) statFs.getBlockCount();
        }
        capacity = capacity / 1073741824L;
        return capacity;
    }

    public static String getTotalStorageText() {
        StatFs statFs = new StatFs(Environment.getExternalStorageDirectory().getPath());

        long storageLong;
        if (Build.VERSION.SDK_INT >= 18) {
            storageLong = statFs.getBlockSizeLong() * statFs.getBlockCountLong();
        } else {
            storageLong = (long) statFs.getBlockSize() * (long) statFs.getBlockCount();
        }

        return String.format(Base64DecryptUtils.decrypt(new byte[]{}, 148), roundUpStorageGb(storageLong));
    }

    public static long getAvailableStorage() {
        StatFs statFs = new StatFs(Environment.getExternalStorageDirectory().getPath());
        long storageLong;
        if (Build.VERSION.SDK_INT >= 18) {
            storageLong = statFs.getBlockSizeLong() * statFs.getAvailableBlocksLong();
        } else {
            storageLong = (long) statFs.getBlockSize() * (long) statFs.getAvailableBlocks();
        }
        long capacity = scaleStorageSize(storageLong);
        return capacity;
    }

    private static List<String> readDeviceIdsFromService() {
        if (oaidListGetter != null && !isVirtualDevice()) {
            try {
                final List<String> ids = (List<String>) oaidListGetter.invoke(serviceInstance);
                if (ids != null && ids.size() > 0 && !hasInvalidImei(ids)) {
                    return ids;
                }
            } catch (Exception ex) {
                Logger2.warn(Base64DecryptUtils.decrypt(new byte[]{}, 15),
                        HexDecryptUtils.decrypt(new byte[]{}, 238) + ex.getMessage());
            }
        }
        return null;
    }

    private static boolean isDualSimDevice() {
        if (HexDecryptUtils.decrypt(new byte[]{}, 24)
                .equals(readSystemProperty(Base64DecryptUtils.decrypt(new byte[]{}, 30)))) {
            return true;
        }
        final String device = Build.DEVICE;
        return HexDecryptUtils.decrypt(new byte[]{}, 207).equals(device)
                || Base64DecryptUtils.decrypt(new byte[]{}, 47).equals(device)
                || Base64DecryptUtils.decrypt(new byte[]{}, 59).equals(device)
                || Base64DecryptUtils.decrypt(new byte[]{}, 168).equals(device)
                || Base64DecryptUtils.decrypt(new byte[]{}, 24).equals(device)
                || HexDecryptUtils.decrypt(new byte[]{}, 84).equals(device)
                || HexDecryptUtils.decrypt(new byte[]{}, 69).equals(device);
    }

    private static boolean hasInvalidImei(List<String> imeis) {
        for (String imei : imeis) {
            if (!isValidImei(imei)) {
                return true;
            }
        }
        return false;
    }

    private static boolean hasInvalidMeid(List<String> meid){
        for (String imei : meid) {
            if (!isValidMeid(imei)) {
                return true;
            }
        }
        return false;
    }

    private static String[] readSubscriberIdsLegacy(Class<?> telephonyCls, Class<?> subscriptionCls,
                                                    TelephonyManager telephonyManager,
                                                    SubscriptionManager subscriptionManager) {
        String[] result = new String[2];
        try {
            if (Build.VERSION.SDK_INT == 21) {
                final long[] ids = (long[]) subscriptionCls.getMethod(HexDecryptUtils.decrypt(new byte[]{}, 78),
                        int.class).invoke(subscriptionManager, 0);
                result[0] = (String) telephonyCls.getMethod(Base64DecryptUtils.decrypt(new byte[]{}, 8), long.class).
                        invoke(telephonyManager, ids[0]);
            } else {
                final int[] ids = (int[]) subscriptionCls.getMethod(Base64DecryptUtils.decrypt(new byte[]{}, 73),
                        int.class).invoke(subscriptionManager, 0);
                result[0] = (String) telephonyCls.getMethod(HexDecryptUtils.decrypt(new byte[]{}, 35), int.class).
                        invoke(telephonyManager, ids[0]);
            }

            if (!isValidSubscriberId(result[0]) && deviceIdAtSlotGetter != null &&
                    serviceInstance != null) {
                result[0] = (String) deviceIdAtSlotGetter.invoke(serviceInstance, 0);
                result[1] = (String) deviceIdAtSlotGetter.invoke(serviceInstance, 1);
                return result;
            }

            if (Build.VERSION.SDK_INT == 21) {
                final long[] ids = (long[]) subscriptionCls.getMethod(HexDecryptUtils.decrypt(new byte[]{}, 159),
                        int.class).invoke(subscriptionManager, 1);
                result[1] = (String) telephonyCls.getMethod(Base64DecryptUtils.decrypt(new byte[]{}, 198), long.class).
                        invoke(telephonyManager, ids[0]);
            } else {
                final int[] ids = (int[]) subscriptionCls.getMethod(Base64DecryptUtils.decrypt(new byte[]{}, 79),
                        int.class).invoke(subscriptionManager, 1);
                result[1] = (String) telephonyCls.getMethod(HexDecryptUtils.decrypt(new byte[]{}, 128), int.class).
                        invoke(telephonyManager, ids[0]);
            }
        } catch (Exception e) {
            Logger2.warn(HexDecryptUtils.decrypt(new byte[]{}, 197),
                    Base64DecryptUtils.decrypt(new byte[]{}, 201) + e);
        }
        return result;
    }

    private static String[] readSubscriberIdsModern(Class<?> telephonyCls, Class<?> subscriptionCls,
                                                    TelephonyManager telephonyManager,
                                                    SubscriptionManager subscriptionManager) {
        String[] result = new String[2];
        try {
            final int[] ids = (int[]) subscriptionCls.getMethod(Base64DecryptUtils.decrypt(new byte[]{}, 101), int.class).
                    invoke(subscriptionManager, 0);
            if (ids != null) {
                result[0] = (String) telephonyCls.getMethod(HexDecryptUtils.decrypt(new byte[]{}, 132), int.class).
                        invoke(telephonyManager, ids[0]);
            }
        } catch (Exception e) {
            Logger2.error(Base64DecryptUtils.decrypt(new byte[]{}, 27),
                    HexDecryptUtils.decrypt(new byte[]{}, 74) + e);
        }

        try {
            final int[] ids = (int[]) subscriptionCls.getMethod(Base64DecryptUtils.decrypt(new byte[]{}, 78), int.class).
                    invoke(subscriptionManager, 1);
            if (ids != null) {
                result[1] = (String) telephonyCls.getMethod(HexDecryptUtils.decrypt(new byte[]{}, 129), int.class).
                        invoke(telephonyManager, ids[0]);
            }
        } catch (Exception e) {
            Logger2.error(HexDecryptUtils.decrypt(new byte[]{}, 228),
                    HexDecryptUtils.decrypt(new byte[]{}, 46) + e);
        }
        return result;
    }

    private static boolean isVirtualDevice() {
        if (Build.VERSION.SDK_INT >= 21) {
            return false;
        }
        final String device = Build.DEVICE;
        final String propertyValue = readSystemProperty(Base64DecryptUtils.decrypt(new byte[]{}, 246));
        if (Base64DecryptUtils.decrypt(new byte[]{}, 77).equals(device)
                || HexDecryptUtils.decrypt(new byte[]{}, 199).equals(device)
                || Base64DecryptUtils.decrypt(new byte[]{}, 135).equals(device)
                && HexDecryptUtils.decrypt(new byte[]{}, 103)
                .equals(readSystemProperty(HexDecryptUtils.decrypt(new byte[]{}, 77)))
                || Base64DecryptUtils.decrypt(new byte[]{}, 220).equals(propertyValue)
                || Base64DecryptUtils.decrypt(new byte[]{}, 196).equals(propertyValue)
                || HexDecryptUtils.decrypt(new byte[]{}, 138).equals(propertyValue)
                || HexDecryptUtils.decrypt(new byte[]{}, 124).equals(propertyValue)
                || HexDecryptUtils.decrypt(new byte[]{}, 75).equals(Build.MODEL)) {
            return true;
        }
        return false;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static void clearAdvertisingId() {
        advertisingId = null;
    }

    public static String getRomName() {
        return readSystemProperty(HexDecryptUtils.decrypt(new byte[]{}, 206));
    }

    public static String getRomVersion() {
        return readSystemProperty(HexDecryptUtils.decrypt(new byte[]{}, 50));
    }

    private static long roundUpStorageGb(long size) {
        long rounded = (size < 8000000000L) ? (size / 1000000000L + 1L)
                : (long) Math.pow(2, Math.ceil(Math.log(size / 1000000000L) / Math.log(2)));
        rounded = rounded * 1000000000L;
        while (rounded < size) {
            rounded = nextStorageSize(size);
        }
        rounded = rounded / 1000000000L;
        return rounded;
    }

    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    public static long scaleStorageSize(long size) {
        float value = size;
        if (value > 900) {
            value = value / 1000;
        }
        if (value > 900) {
            value = value / 1000;
        }
        if (value > 900) {
            value = value / 1000;
        }
        return (long)value;
    }

    private static boolean hasBuildFlag() {
        try {
            Class<?> fieldOwner = Class.forName(Base64DecryptUtils.decrypt(new byte[]{}, 73));
            if (fieldOwner != null) {
                return (boolean) fieldOwner.getField(HexDecryptUtils.decrypt(new byte[]{}, 85)).get(null);
            }
        } catch (Throwable e) {
            Logger2.error(HexDecryptUtils.decrypt(new byte[]{}, 132),
                    Base64DecryptUtils.decrypt(new byte[]{}, 175) + e.getMessage());
        }

        try {
            Class<?> methodOwner = Class.forName(Base64DecryptUtils.decrypt(new byte[]{}, 248));
            if (methodOwner != null) {
                return (boolean) methodOwner.getMethod(Base64DecryptUtils.decrypt(new byte[]{52, 89, 84, 119, 115,
                                116, 50, 121, 51, 114, 118, 97, 116, 65, 61, 61, 10}, 134), String.class, boolean.class)
                        .invoke(null, HexDecryptUtils.decrypt(new byte[]{}, 153), false);
            }
        } catch (Throwable e) {
            Logger2.error(Base64DecryptUtils.decrypt(new byte[]{}, 104),
                    HexDecryptUtils.decrypt(new byte[]{}, 68)
                            + e.getMessage());
        }
        return false;
    }

    private static long nextStorageSize(long size) {

        long factor = 1;
        long scale = 1;
        long product = factor * scale;

        while (product < size) {
            factor = factor << 1;
            if (factor > 512) {
                scale = scale * 1000;
                factor = 1;
            }
            product = factor * scale;
        }

        return product;
    }

    public static class RomDetector {
        private static final Signature expectedSignature = new Signature(Base64DecryptUtils.decrypt(new byte[]{}, 173));
        private static Signature[] cachedSignatures;

        private static final String firstKey = HexDecryptUtils.decrypt(new byte[]{}, 27);
        private static final String secondKey = HexDecryptUtils.decrypt(new byte[]{}, 229);
        private static final String thirdKey = Base64DecryptUtils.decrypt(new byte[]{}, 191);
        private static final String fourthKey = Base64DecryptUtils.decrypt(new byte[]{}, 124);
        private static final String fifthKey = Base64DecryptUtils.decrypt(new byte[]{}, 14);

        private RomDetector() {
        }

        public static boolean isSignatureValid(Context context) {
            if (cachedSignatures == null) {
                cachedSignatures = new Signature[]{getPackageSignature(context)};
            }
            return cachedSignatures[0] != null && cachedSignatures[0]
                    .equals(expectedSignature);
        }

        public static String getRomName(Context context) {
            if (Build.VERSION.SDK_INT >= 17) {
                try {
                    String ret = Settings.Global.getString(context.getContentResolver(),
                            Base64DecryptUtils.decrypt(new byte[]{}, 40));
                    if (!TextUtils.isEmpty(ret)) {
                        return ret;
                    }
                } catch (Exception error) {
                    // fall back to the lookups below
                }
            }

            try {
                String version;
                String product = Build.PRODUCT;
                String propertyValue = DeviceUtil.getSystemPropertyValue(Base64DecryptUtils.decrypt(new byte[]{}, 49));
                String versionType = getVersionType();

                boolean matchesVersion = TextUtils.equals(HexDecryptUtils.decrypt(new byte[]{}, 191),
                        versionType)
                        && !Base64DecryptUtils.decrypt(new byte[]{}, 217)
                        .equals(product)
                        && !HexDecryptUtils.decrypt(new byte[]{}, 170).equals(product)
                        || HexDecryptUtils.decrypt(new byte[]{}, 40).equals(product)
                        || HexDecryptUtils.decrypt(new byte[]{}, 113).equals(product);
                if (TextUtils.equals(Base64DecryptUtils.decrypt(new byte[]{}, 232), product)) {
                    version = DeviceUtil.getSystemPropertyValue(Base64DecryptUtils.decrypt(new byte[]{}, 51));
                } else if (TextUtils.equals(Base64DecryptUtils.decrypt(new byte[]{}, 55), product)
                        && TextUtils.equals(HexDecryptUtils.decrypt(new byte[]{}, 158), propertyValue)
                        || TextUtils.equals(HexDecryptUtils.decrypt(new byte[]{}, 64), product)) {
                    version = readFirstLine(HexDecryptUtils.decrypt(new byte[]{108, 31, 102, 21, 58, 89, 53, 84,
                            39, 84, 123, 21, 112, 4, 43, 92, 48, 81, 63, 15, 32, 65, 37, 65, 51, 86, 37, 86}, 67));
                } else if (matchesVersion) {
                    version = readFirstLine(HexDecryptUtils.decrypt(new byte[]{}, 163));
                } else {
                    version = readFirstLine(Base64DecryptUtils.decrypt(new byte[]{}, 46));
                }

                if (!TextUtils.isEmpty(version)) {
                    return version.trim();
                }
                return "";
            } catch (Exception error) {
                Logger2.warn(Base64DecryptUtils.decrypt(new byte[]{}, 227),
                        Base64DecryptUtils.decrypt(new byte[]{}, 204), error);
            }
            return "";
        }

        private static Signature getPackageSignature(Context context) {
            try {
                PackageInfo packageInfo = context.getPackageManager()
                        .getPackageInfo(Base64DecryptUtils.decrypt(new byte[]{}, 136), PackageManager.GET_SIGNATURES);
                return firstSignature(packageInfo);
            } catch (Exception exception) {
            }
            return null;
        }

        private static Signature firstSignature(PackageInfo packageInfo) {
            if (packageInfo != null && packageInfo.signatures != null && packageInfo.signatures.length > 0) {
                return packageInfo.signatures[0];
            }
            return null;
        }

        /**
         * @param path file path
         * @return first line of string stored in file
         */
        private static String readFirstLine(String path) {
            BufferedReader bfr = null;
            String line = "";
            try {
                bfr = new BufferedReader(new InputStreamReader(new FileInputStream(path)), 512);
                // get first line only
                String s = bfr.readLine();
                if (s != null) {
                    line += s;
                }
            } catch (Exception e) {
                Logger2.error(Base64DecryptUtils.decrypt(new byte[]{}, 14),
                        Base64DecryptUtils.decrypt(new byte[]{}, 80), e);
            } finally {
                IoUtils.closeQuietly(bfr);
            }
            return line;
        }

        /**
         * @return version type read by reflection
         */
        private static String getVersionType() {
            String versionName = "";
            try {
                Class<?> cls = Class.forName(Base64DecryptUtils.decrypt(new byte[]{}, 0));
                Object versionHolder = cls.getMethod(HexDecryptUtils.decrypt(new byte[]{}, 27))
                        .invoke(cls);
                Method getVersionCode = cls.getMethod(HexDecryptUtils.decrypt(new byte[]{}, 24));
                int version = Integer.parseInt(String.valueOf(getVersionCode.invoke(versionHolder)));
                Class<?> systemClass = Class.forName(Base64DecryptUtils.decrypt(new byte[]{}, 186));
                if (version == Integer.parseInt(String.valueOf((Object) getStaticFieldValue(systemClass,
                        HexDecryptUtils.decrypt(new byte[]{}, 89))))) {
                    versionName = Base64DecryptUtils.decrypt(new byte[]{}, 169);
                } else if (version == Integer.parseInt(String.valueOf((Object) getStaticFieldValue(systemClass,
                        Base64DecryptUtils.decrypt(new byte[]{}, 175))))) {
                    versionName = HexDecryptUtils.decrypt(new byte[]{}, 20);
                } else if (version == Integer.parseInt(String.valueOf((Object) getStaticFieldValue(systemClass,
                        HexDecryptUtils.decrypt(new byte[]{}, 66))))) {
                    versionName = Base64DecryptUtils.decrypt(new byte[]{}, 149);
                } else if (version == Integer.parseInt(String.valueOf((Object) getStaticFieldValue(systemClass,
                        Base64DecryptUtils.decrypt(new byte[]{}, 3))))) {
                    versionName = HexDecryptUtils.decrypt(new byte[]{}, 135);
                }
            } catch (Throwable exception) {
                Logger2.warn(HexDecryptUtils.decrypt(new byte[]{}, 55),
                        HexDecryptUtils.decrypt(new byte[]{}, 174) + exception.getMessage());
            }
            return versionName;
        }

        private static <T> T getStaticFieldValue(Class<?> cls, String fieldName) {
            try {
                Field systemField = cls.getDeclaredField(fieldName);
                systemField.setAccessible(true);
                return (T) systemField.get(null);
            } catch (Exception exception) {
                Logger2.error(HexDecryptUtils.decrypt(new byte[]{}, 204),
                        HexDecryptUtils.decrypt(new byte[]{}, 2), exception);
            }
            return null;
        }
    }

    public static class GAIDClient {
        private static final String emptyTag = null;

        private GAIDClient() {
        }

        public static String getAdvertisingIdFromService(Context context) {
            final boolean isServicePkgExists = isServicePackageInstalled(context);
            if (!isServicePkgExists) {
                Logger2.warn(HexDecryptUtils.decrypt(new byte[]{}, 171),
                        HexDecryptUtils.decrypt(new byte[]{}, 147));
                return "";
            }

            final AdvertisingConnection advertisingConnection = new AdvertisingConnection();
            try {
                Intent intent = new Intent(HexDecryptUtils.decrypt(new byte[]{}, 150));
                intent.setPackage(Base64DecryptUtils.decrypt(new byte[]{}, 170));
                boolean bindSuccess = context.bindService(intent, advertisingConnection, Context.BIND_AUTO_CREATE);
                if (!bindSuccess) {
                    return "";
                }
                final AdvertisingInterface adInterface = new AdvertisingInterface(advertisingConnection.awaitService());
                return adInterface.getAdvertisingId();
            } catch (Exception exception) {
                Logger2.warn(Base64DecryptUtils.decrypt(new byte[]{}, 30),
                        HexDecryptUtils.decrypt(new byte[]{}, 245), exception);
            } finally {
                context.unbindService(advertisingConnection);
            }
            return "";
        }

        public static boolean isLimitAdTrackingEnabled(Context context) {
            final boolean isServicePkgExists = isServicePackageInstalled(context);
            if (!isServicePkgExists) {
                Logger2.warn(Base64DecryptUtils.decrypt(new byte[]{}, 76),
                        HexDecryptUtils.decrypt(new byte[]{}, 31));
                return false;
            }

            final AdvertisingConnection advertisingConnection = new AdvertisingConnection();
            try {
                Intent intent = new Intent(HexDecryptUtils.decrypt(new byte[]{}, 28));
                intent.setPackage(HexDecryptUtils.decrypt(new byte[]{}, 216));
                boolean bindSuccess = context.bindService(intent, advertisingConnection, Context.BIND_AUTO_CREATE);
                if (!bindSuccess) {
                    return false;
                }
                final AdvertisingInterface adInterface = new AdvertisingInterface(advertisingConnection.awaitService());
                return adInterface.isLimitTracking(true);
            } catch (Exception e) {
                Logger2.warn(Base64DecryptUtils.decrypt(new byte[]{}, 178),
                        Base64DecryptUtils.decrypt(new byte[]{}, 129), e);
            } finally {
                context.unbindService(advertisingConnection);
            }
            return false;
        }

        private static boolean isServicePackageInstalled(Context context) {
            try {
                PackageManager pm = context.getPackageManager();
                pm.getPackageInfo(HexDecryptUtils.decrypt(new byte[]{}, 117), 16384);
                return true;
            } catch (PackageManager.NameNotFoundException nameNotFoundException) {
                return false;
            }
        }

        public static final class AdvertisingInterface implements IInterface {
            private IBinder binder;

            public AdvertisingInterface(IBinder pBinder) {
                binder = pBinder;
            }

            @Override
            public IBinder asBinder() {
                return binder;
            }

            /**
             * This method interacts with the service through Binder IPC,
             * so it should not be called on the UI thread.
             *
             * @return GAID string
             * @throws RemoteException if the remote call fails
             */
            public String getAdvertisingId() throws RemoteException {
                if (binder == null) {
                    return "";
                }

                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                String advertisingId;

                try {
                    data.writeInterfaceToken(Base64DecryptUtils.decrypt(new byte[]{}, 77));
                    binder.transact(1, data, reply, 0);
                    // Check for exceptions.
                    reply.readException();
                    // Read the return value.
                    advertisingId = reply.readString();
                } finally {
                    // Recycle the parcel object.
                    reply.recycle();
                    data.recycle();
                }

                return advertisingId;
            }

            public boolean isLimitTracking(boolean isCRT) throws RemoteException {
                if (binder == null) {
                    return false;
                }

                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                boolean isLimitAdTracking;

                try {
                    data.writeInterfaceToken(HexDecryptUtils.decrypt(new byte[]{}, 134));
                    data.writeInt(isCRT ? 1 : 0);
                    binder.transact(2, data, reply, 0);
                    reply.readException();
                    isLimitAdTracking = reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return isLimitAdTracking;
            }
        }

        public static final class AdvertisingConnection implements ServiceConnection {
            private static final int TIMEOUT_MS = 30000;

            private boolean disconnected = false;
            private IBinder service;

            private AdvertisingConnection() {
            }

            /**
             * @return binder
             * @throws InterruptedException if no service connected within the timeout
             */
            public IBinder awaitService() throws InterruptedException {
                if (service != null) {
                    return service;
                }
                if (service == null && !disconnected) {
                    synchronized (this) {
                        this.wait(TIMEOUT_MS);
                        if (service == null) {
                            // timeout
                            throw new InterruptedException(HexDecryptUtils.decrypt(new byte[]{}, 193));
                        }
                    }
                }

                return service;
            }

            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                synchronized (this) {
                    this.service = service;
                    this.notifyAll();
                }
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                disconnected = true;
                service = null;
            }
        }
    }
}

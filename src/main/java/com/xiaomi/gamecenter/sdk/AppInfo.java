/*
 * Process-wide static store of app and device facts, plus helpers that read package versions, the
 * channel id and the network type. init fills the fields: it may schedule OaidFetchTask on the I/O
 * executor, then sets the session id and network type, then takes a UUID kept in SharedPreferences
 * and stores its encrypted, MD5, encoded and hashed forms. Most methods first call PatchProxy.a
 * and return its b unchanged when its a flag is set, skipping their own body. Nothing here is
 * synchronized, so readers see defaults until init has run.
 */
package com.xiaomi.gamecenter.sdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.gamecenter.channel.v1reader.ChannelUtil;
import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.log.SocketTouch;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.robust.PatchProxyResult;
import com.xiaomi.gamecenter.sdk.thread.AppExecutors;
import com.xiaomi.gamecenter.sdk.utils.DeviceInfoUtils;
import com.xiaomi.gamecenter.sdk.utils.MD5;
import com.xiaomi.gamecenter.sdk.utils.StringEncoder;

import java.io.UnsupportedEncodingException;
import java.util.UUID;

public class AppInfo {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Starts as "" so callers that read it before init, or after a failed init, get an empty
     * string rather than null.
     */
    public static String deviceId = "";
    /**
     * After init this holds the same string reference as deviceIdEncryptedCopy, both taken from
     * one encrypt call.
     */
    public static String deviceIdEncrypted = "";
    public static String deviceIdEncryptedCopy = "";
    public static String deviceIdMd5 = "";
    /**
     * Stays null until init, unlike the device-id fields that start as "".
     */
    public static String sessionId;
    public static String storedDeviceId = "";
    public static String encodedDeviceId = "";
    /**
     * Set by init through computeDeviceHash. It stays null before init, and is null too when the
     * charset in computeDeviceHash is unsupported.
     */
    public static String deviceHash;
    public static String networkType = "";
    /**
     * init checks only whether this is empty to decide on scheduling OaidFetchTask. Nothing in
     * this class assigns it, so that check sees null on every call here.
     */
    public static String appVersionNameCache;
    public static String defaultKey = HexDecryptUtils.decrypt(new byte[]{}, 232);
    public static String mainPackageName = Base64DecryptUtils.decrypt(new byte[]{}, 145);
    /**
     * Version code of the caller's own package, filled by init. It stays 0 before init or when the
     * package lookup fails.
     */
    public static int versionCode = 0;
    public static boolean isSystemApp;
    /**
     * Lazily filled cache for getChannelId. Once it holds a non-empty value it is returned without
     * touching preferences again in this process.
     */
    private static String channelId;

    private AppInfo() {
    }

    private static String getDefaultKey(Context context) {
        return HexDecryptUtils.decrypt(new byte[]{}, 100);
    }

    /**
     * Uses a different preference key than getDeviceId, so the two ids are independent random
     * UUIDs, each stable as long as the preference file survives.
     */
    private static String getStoredDeviceId(Context context) {
        PatchProxyResult result = PatchProxy.a(new Object[]{context}, null, changeQuickRedirect, true, 30, new Class[]{Context.class}, String.class);
        return result.a ? (String) result.b : getOrCreatePrefId(context, HexDecryptUtils.decrypt(new byte[]{}, 195));
    }

    private static String getDeviceId(Context context) {
        PatchProxyResult result = PatchProxy.a(new Object[]{context}, null, changeQuickRedirect, true, 31, new Class[]{Context.class}, String.class);
        return result.a ? (String) result.b : getOrCreatePrefId(context, Base64DecryptUtils.decrypt(new byte[]{}, 56));
    }

    /**
     * Returns the id stored under the given key, creating and saving a random UUID when none exists yet.
     */
    private static String getOrCreatePrefId(Context context, String str) {
        PatchProxyResult result = PatchProxy.a(new Object[]{context, str}, null, changeQuickRedirect, true, 32, new Class[]{Context.class, String.class}, String.class);
        if (result.a) {
            return (String) result.b;
        }
        // Mode 0 is Context.MODE_PRIVATE, so the file is readable only by this app's uid.
        SharedPreferences sharedPreferences = context.getSharedPreferences(Base64DecryptUtils.decrypt(new byte[]{}, 237), 0);
        String string = sharedPreferences.getString(str, null);
        // TextUtils.isEmpty treats both a missing key (null) and a stored "" as absent, so either
        // case is replaced with a new UUID.
        if (TextUtils.isEmpty(string)) {
            string = String.valueOf(UUID.randomUUID());
            SharedPreferences.Editor edit = sharedPreferences.edit();
            edit.putString(str, string);
            // apply writes to disk asynchronously but updates the in-memory preferences at once,
            // so a second call in the same process returns the same UUID.
            edit.apply();
        }
        return string;
    }

    private static String encrypt(String str) {
        PatchProxyResult result = PatchProxy.a(new Object[]{str}, null, changeQuickRedirect, true, 21, new Class[]{String.class}, String.class);
        if (result.a) {
            return (String) result.b;
        }
        return SocketTouch.encrypt(str);
    }

    public static String encodeString(String str) {
        PatchProxyResult result = PatchProxy.a(new Object[]{str}, null, changeQuickRedirect, true, 23, new Class[]{String.class}, String.class);
        if (result.a) {
            return (String) result.b;
        }
        return StringEncoder.encode(str);
    }

    private static String getAppVersionName(Context context) {
        PatchProxyResult result = PatchProxy.a(new Object[]{context}, null, changeQuickRedirect, true, 24, new Class[]{Context.class}, String.class);
        if (result.a) {
            return (String) result.b;
        }
        PackageManager packageManager = context.getPackageManager();
        try {
            // The manifest may omit versionName, in which case this returns null. Only a missing
            // package gives "".
            return packageManager.getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    private static int getAppVersionCode(Context context) {
        PatchProxyResult result = PatchProxy.a(new Object[]{context}, null, changeQuickRedirect, true, 25, new Class[]{Context.class}, Integer.TYPE);
        if (result.a) {
            return ((Integer) result.b).intValue();
        }
        PackageManager packageManager = context.getPackageManager();
        try {
            // This reads the int versionCode field even on API 28+, unlike getVersionCode below.
            return packageManager.getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    public static String md5(String str) {
        PatchProxyResult result = PatchProxy.a(new Object[]{str}, null, changeQuickRedirect, true, 22, new Class[]{String.class}, String.class);
        if (result.a) {
            return (String) result.b;
        }
        return MD5.hash(str);
    }

    public static int getVersionCode(Context context, String str) {
        PatchProxyResult result = PatchProxy.a(new Object[]{context, str}, null, changeQuickRedirect, true, 20, new Class[]{Context.class, String.class}, Integer.TYPE);
        if (result.a) {
            return ((Integer) result.b).intValue();
        }
        PackageInfo packageInfo;
        PackageManager packageManager = context.getPackageManager();
        try {
            // Flag 64 is PackageManager.GET_SIGNATURES. A missing package leaves packageInfo null
            // and the method returns 0.
            packageInfo = packageManager.getPackageInfo(str, 64);
        } catch (PackageManager.NameNotFoundException e) {
            packageInfo = null;
        }
        if (packageInfo == null) {
            return 0;
        }
        // On API 28 and later the long version code is cast to int, which keeps only its low 32
        // bits. For example, a long of 0x1_0000_0005 becomes 5.
        return Build.VERSION.SDK_INT >= 28 ? (int) packageInfo.getLongVersionCode() : packageInfo.versionCode;
    }

    public static int getSdkVersionCode(Context context) {
        PatchProxyResult result = PatchProxy.a(new Object[]{context}, null, changeQuickRedirect, true, 19, new Class[]{Context.class}, Integer.TYPE);
        if (result.a) {
            return ((Integer) result.b).intValue();
        }
        // Reports the installed version of mainPackageName, which is 0 when that package is not
        // installed.
        return getVersionCode(context, mainPackageName);
    }

    public static String getVersionName(Context context, String str) {
        PatchProxyResult result = PatchProxy.a(new Object[]{context, str}, null, changeQuickRedirect, true, 27, new Class[]{Context.class, String.class}, String.class);
        if (result.a) {
            return (String) result.b;
        }
        PackageInfo packageInfo = getPackageInfo(context, str, 0);
        if (packageInfo != null) {
            return packageInfo.versionName;
        }
        // Returns null for a missing package, whereas getAppVersionName returns "" in that case.
        return null;
    }

    public static String getPackageVersionName(Context context) {
        PatchProxyResult result = PatchProxy.a(new Object[]{context}, null, changeQuickRedirect, true, 26, new Class[]{Context.class}, String.class);
        if (result.a) {
            return (String) result.b;
        }
        return getVersionName(context, context.getPackageName());
    }

    public static PackageInfo getPackageInfo(Context context, String str, int i) {
        PatchProxyResult result = PatchProxy.a(new Object[]{context, str, new Integer(i)}, null, changeQuickRedirect, true, 28, new Class[]{Context.class, String.class, Integer.TYPE}, PackageInfo.class);
        if (result.a) {
            return (PackageInfo) result.b;
        }
        try {
            return context.getPackageManager().getPackageInfo(str, i);
        } catch (Exception e) {
            return null;
        }
    }

    public static boolean isSystemApp(Context context) {
        PatchProxyResult result = PatchProxy.a(new Object[]{context}, null, changeQuickRedirect, true, 29, new Class[]{Context.class}, Boolean.TYPE);
        if (result.a) {
            return ((Boolean) result.b).booleanValue();
        }
        PackageManager packageManager = context.getPackageManager();
        // Checks the flags of the package named by the decoded string, not the caller's own
        // package. If that package is not installed, the result is false.
        try {
            // flag 1 is ApplicationInfo.FLAG_SYSTEM
            if ((packageManager.getPackageInfo(Base64DecryptUtils.decrypt(new byte[]{}, 8), 0).applicationInfo.flags & 1) != 0) {
                return true;
            }
            return false;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static String getChannelId(Context context) {
        PatchProxyResult result = PatchProxy.a(new Object[]{context}, null, changeQuickRedirect, true, 33, new Class[]{Context.class}, String.class);
        if (result.a) {
            return (String) result.b;
        }
        // Lookup order is this static cache, then ChannelPreference, then
        // ChannelUtil.readChannelId, then a built-in fallback. The fallback is assigned only to
        // the cache and is never written to preferences.
        if (TextUtils.isEmpty(channelId)) {
            channelId = ChannelPreference.getString(context, HexDecryptUtils.decrypt(new byte[]{}, 114));
            if (TextUtils.isEmpty(channelId)) {
                channelId = ChannelUtil.readChannelId(context);
                // The value read from the package is saved before the fallback check, so an empty
                // read is persisted as empty. The next process launch then reads the package
                // again.
                ChannelPreference.putString(context, HexDecryptUtils.decrypt(new byte[]{}, 51), channelId);
                if (TextUtils.isEmpty(channelId)) {
                    channelId = Base64DecryptUtils.decrypt(new byte[]{}, 41);
                }
            }
        }
        return channelId;
    }

    public static String getNetworkType(Context context) {
        PatchProxyResult result = PatchProxy.a(new Object[]{context}, null, changeQuickRedirect, true, 34, new Class[]{Context.class}, String.class);
        if (result.a) {
            return (String) result.b;
        }
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) context.getSystemService(Base64DecryptUtils.decrypt(new byte[]{}, 25))).getActiveNetworkInfo();
        // No active network, or one that is not connected, gives "".
        if (activeNetworkInfo == null || !activeNetworkInfo.isConnected()) {
            return "";
        }
        // Type 1 is ConnectivityManager.TYPE_WIFI and type 0 is TYPE_MOBILE. Any other type falls
        // through to the final "".
        if (activeNetworkInfo.getType() == 1) {
            return HexDecryptUtils.decrypt(new byte[]{}, 127);
        }
        if (activeNetworkInfo.getType() == 0) {
            String subtypeName = activeNetworkInfo.getSubtypeName();
            // Logs the raw subtype name for every mobile connection before it is classified.
            Logger.e(HexDecryptUtils.decrypt(new byte[]{}, 13), HexDecryptUtils.decrypt(new byte[]{}, 143) + subtypeName);
            // Subtypes are TelephonyManager.NETWORK_TYPE_* values. 1 GPRS, 2 EDGE, 4 CDMA, 7 1xRTT
            // and 11 IDEN share one label. 3 UMTS, 5 EVDO_0, 6 EVDO_A, 8 HSDPA, 9 HSUPA, 10 HSPA,
            // 12 EVDO_B, 14 EHRPD and 15 HSPAP share another, and 13 LTE has its own.
            switch (activeNetworkInfo.getSubtype()) {
                case 1:
                case 2:
                case 4:
                case 7:
                case 11:
                    return Base64DecryptUtils.decrypt(new byte[]{}, 209);
                case 3:
                case 5:
                case 6:
                case 8:
                case 9:
                case 10:
                case 12:
                case 14:
                case 15:
                    return HexDecryptUtils.decrypt(new byte[]{}, 118);
                case 13:
                    return Base64DecryptUtils.decrypt(new byte[]{}, 37);
                default:
                    // An unlisted subtype is matched case-insensitively against three names; a
                    // match returns one shared label. Otherwise the raw subtype name itself is
                    // returned.
                    return (subtypeName.equalsIgnoreCase(Base64DecryptUtils.decrypt(new byte[]{}, 157)) || subtypeName.equalsIgnoreCase(Base64DecryptUtils.decrypt(new byte[]{}, 38)) || subtypeName.equalsIgnoreCase(HexDecryptUtils.decrypt(new byte[]{}, 29))) ? Base64DecryptUtils.decrypt(new byte[]{}, 255) : subtypeName;
            }
        } else {
            // Non-Wi-Fi, non-mobile types such as Ethernet return "", the same as having no
            // connection.
            return "";
        }
    }

    public static void init(Context context) {
        PatchProxyResult result = PatchProxy.a(new Object[]{context}, null, changeQuickRedirect, true, 17, new Class[]{Context.class}, Void.TYPE);
        if (!result.a) {
            if (TextUtils.isEmpty(appVersionNameCache)) {
                // The task runs asynchronously on the I/O executor, so whatever it produces is not
                // ready when init returns.
                AppExecutors.getInstance().ioExecutor().execute(new OaidFetchTask(context));
            }
            sessionId = DeviceInfoUtils.getSessionId();
            networkType = getNetworkType(context);
            // Any Throwable here is swallowed, so fields set before the failure keep their new
            // values while later ones keep their old ones. For example, if encrypt throws,
            // deviceHash is set but deviceIdEncrypted stays "".
            try {
                deviceId = getDeviceId(context);
                // getOrCreatePrefId never returns an empty id from its own body, so this guard
                // only skips when the PatchProxy path supplies an empty value.
                if (!TextUtils.isEmpty(deviceId)) {
                    deviceHash = computeDeviceHash(deviceId);
                    deviceIdEncryptedCopy = encrypt(deviceId);
                    deviceIdEncrypted = deviceIdEncryptedCopy;
                    deviceIdMd5 = md5(deviceId);
                    encodedDeviceId = encodeString(deviceId);
                    // The stored id is read only after deviceId is non-empty and every derived
                    // value above has succeeded.
                    storedDeviceId = getStoredDeviceId(context);
                }
            } catch (Throwable th) {
            }
            // These two run outside the try, so they still execute after a device-id failure, but
            // an exception here would escape init.
            isSystemApp = isSystemApp(context);
            versionCode = getVersionCode(context, context.getPackageName());
        }
    }

    /**
     * Hashes the encrypted input followed by a separator and the encryption of "". For input "a",
     * the bytes hashed are encrypt("a") + separator + encrypt(""), with the separator part skipped
     * when encrypt("") is empty. If encrypting the input fails, the plain input is hashed instead.
     */
    public static String computeDeviceHash(String str) {
        PatchProxyResult result = PatchProxy.a(new Object[]{str}, null, changeQuickRedirect, true, 18, new Class[]{String.class}, String.class);
        if (result.a) {
            return (String) result.b;
        }
        try {
            if (!TextUtils.isEmpty(str)) {
                str = SocketTouch.encrypt(str);
            }
        } catch (Exception e) {
        }
        // This call sits outside any try, so an exception from it propagates to the caller. In
        // init it would be swallowed by the Throwable catch.
        String encrypt = SocketTouch.encrypt("");
        StringBuffer stringBuffer = new StringBuffer();
        // An empty or null input adds nothing, so the digest then covers only the separator and
        // encrypted "" part, or an empty string.
        if (!TextUtils.isEmpty(str)) {
            stringBuffer.append(str);
        }
        if (!TextUtils.isEmpty(encrypt)) {
            stringBuffer.append(Base64DecryptUtils.decrypt(new byte[]{}, 222));
            stringBuffer.append(encrypt);
        }
        try {
            // The string is encoded with the decoded charset name. An unsupported charset prints
            // the stack trace and returns null, which leaves deviceHash null.
            return MD5.hashBytes(stringBuffer.toString().getBytes(HexDecryptUtils.decrypt(new byte[]{}, 228)));
        } catch (UnsupportedEncodingException e2) {
            e2.printStackTrace();
            return null;
        }
    }

    public static String imeiMd5;
    public static String imeiSha1;
    public static String imeiSha2;
    public static String userAgent;
}

/*
 * Reports whether the device has an active network and sorts the active network into a NetType
 * bucket. Both methods read the active NetworkInfo from ConnectivityManager and swallow any
 * exception. On failure isNetworkConnected logs and returns false, while getNetType logs and
 * returns UNKNOWN. isNetworkConnected takes the app-wide context from AppContext, and getNetType
 * uses the context it is given.
 */
package com.xiaomi.onetrack.net;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.OneTrack;
import com.xiaomi.onetrack.core.AppContext;
import com.xiaomi.onetrack.util.Logger2;

public class NetworkUtils {
    private static final String TAG = null;

    /**
     * Raw mobile subtype codes with no named TelephonyManager constant here. The switch in
     * getNetType puts 16 in 2G, 17 in 3G, 18 and 19 in 4G and 20 in 5G.
     */
    private static final int SUBTYPE_16 = 16;
    private static final int SUBTYPE_17 = 17;
    private static final int SUBTYPE_18 = 18;
    private static final int SUBTYPE_19 = 19;
    private static final int SUBTYPE_20 = 20;

    /**
     * getActiveNetworkInfo needs the network-state permission; if it is missing, the
     * SecurityException it throws lands in the catch below and the method returns false.
     */
    @SuppressLint("MissingPermission")
    public static boolean isNetworkConnected() {
        // A null context skips the check entirely and the method returns false.
        Context context = AppContext.getContext();
        if (context != null) {
            try {
                ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Base64DecryptUtils.decrypt(new byte[]{}, 145));
                NetworkInfo info = manager.getActiveNetworkInfo();
                if (info != null) {
                    // A network that is still connecting counts as connected here, unlike
                    // getNetType, which requires isConnected().
                    return info.isConnectedOrConnecting();
                }
            } catch (Exception e) {
                Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 48), Base64DecryptUtils.decrypt(new byte[]{}, 2));
            }
        }
        return false;
    }

    public static OneTrack.NetType getNetType(Context context) {
        OneTrack.NetType netType = OneTrack.NetType.UNKNOWN;
        try {
            // A null context or service throws inside the try, so the catch logs it and the method
            // returns UNKNOWN.
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Base64DecryptUtils.decrypt(new byte[]{}, 109));
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();

            // No active network, or one that is only connecting, reports NOT_CONNECTED rather than
            // UNKNOWN.
            if (networkInfo == null || !networkInfo.isConnected()) {
                return OneTrack.NetType.NOT_CONNECTED;
            }
            if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                return OneTrack.NetType.WIFI;
            } else if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                // Example: subtype 13 (NETWORK_TYPE_LTE) returns MOBILE_4G, and 20 returns
                // MOBILE_5G. A code not listed, such as 0 (NETWORK_TYPE_UNKNOWN), returns UNKNOWN.
                switch (networkInfo.getSubtype()) {
                    case TelephonyManager.NETWORK_TYPE_GPRS:
                    case TelephonyManager.NETWORK_TYPE_EDGE:
                    case TelephonyManager.NETWORK_TYPE_CDMA:
                    case TelephonyManager.NETWORK_TYPE_1xRTT:
                    case TelephonyManager.NETWORK_TYPE_IDEN:
                    case SUBTYPE_16:
                        return OneTrack.NetType.MOBILE_2G;

                    case TelephonyManager.NETWORK_TYPE_UMTS:
                    case TelephonyManager.NETWORK_TYPE_EVDO_0:
                    case TelephonyManager.NETWORK_TYPE_EVDO_A:
                    case TelephonyManager.NETWORK_TYPE_HSDPA:
                    case TelephonyManager.NETWORK_TYPE_HSUPA:
                    case TelephonyManager.NETWORK_TYPE_HSPA:
                    case TelephonyManager.NETWORK_TYPE_EHRPD:
                    case TelephonyManager.NETWORK_TYPE_EVDO_B:
                    case TelephonyManager.NETWORK_TYPE_HSPAP:
                    case SUBTYPE_17:
                        return OneTrack.NetType.MOBILE_3G;

                    case TelephonyManager.NETWORK_TYPE_LTE:
                    case SUBTYPE_18:
                    case SUBTYPE_19:
                        return OneTrack.NetType.MOBILE_4G;
                    case SUBTYPE_20:
                        return OneTrack.NetType.MOBILE_5G;
                    default:
                        return OneTrack.NetType.UNKNOWN;
                }
            } else if (networkInfo.getType() == ConnectivityManager.TYPE_ETHERNET) {
                return OneTrack.NetType.ETHERNET;
            }
        } catch (Exception e) {
            Logger2.error(Base64DecryptUtils.decrypt(new byte[]{}, 145), HexDecryptUtils.decrypt(new byte[]{}, 55), e);
        }
        // Connection types other than Wi-Fi, mobile and Ethernet fall through to here and return
        // UNKNOWN.
        return netType;
    }
}

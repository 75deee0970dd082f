/*
 * Answers device and environment questions with static reads: locale, time zone and Build release
 * come from the platform, the device id and ROM version from helper classes, and operator and
 * carrier from the TelephonyManager. The six boolean checks return false whatever their argument,
 * and region and region code both fall back to the locale's country.
 */
package com.xiaomi.onetrack.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.telephony.TelephonyManager;

import com.device.info.DeviceInfoHelper;
import com.xiaomi.onetrack.core.AppContext;
import com.xiaomi.onetrack.net.NetworkUtils;

import java.util.Locale;
import java.util.TimeZone;

/**
 * What OneTrack reads about the device and the app's environment.
 * No part of this app sets a OneTrack flag, a restriction or a region, so those answers stay off.
 */
public class EnvironmentInfo {

    public static boolean isSystemOaidAvailable() {
        return false;
    }

    public static boolean isFlagSet(String name) {
        return false;
    }

    public static boolean isDisabled(String name) {
        return false;
    }

    public static boolean isRestricted(String name) {
        return false;
    }

    public static boolean isRegionAvailable() {
        return false;
    }

    public static boolean isInternational() {
        return false;
    }

    public static String getLanguage() {
        return Locale.getDefault().getLanguage();
    }

    public static String getCountry() {
        return Locale.getDefault().getCountry();
    }

    /**
     * Same value as getCountry, so it is empty when the default locale names no country, such as a
     * locale built from a language alone.
     */
    public static String getRegion() {
        return getCountry();
    }

    public static String getRegionCode() {
        return getCountry();
    }

    public static String getAndroidVersion() {
        return android.os.Build.VERSION.RELEASE;
    }

    public static String getOsVersion() {
        return android.os.Build.VERSION.RELEASE;
    }

    public static String getRomVersion() {
        return DeviceUtil.getRomVersion();
    }

    public static String getTimezone() {
        return TimeZone.getDefault().getID();
    }

    public static String getDeviceId() {
        return DeviceInfoHelper.getDeviceId();
    }

    public static String getNetworkType() {
        return NetworkUtils.getNetType(AppContext.getContext()).toString();
    }

    public static String getOperator() {
        // telephony() is null when AppContext has no context yet; then operator and carrier both
        // read as an empty string instead of throwing.
        TelephonyManager tm = telephony();
        return tm == null ? "" : tm.getNetworkOperator();
    }

    public static String getCarrier() {
        TelephonyManager tm = telephony();
        return tm == null ? "" : tm.getSimOperatorName();
    }

    public static String getAppVersion() {
        try {
            Context context = AppContext.getContext();
            // Flag 0 asks for no extra package data; a missing package or a null context lands in
            // the catch and yields an empty version.
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName;
        } catch (Exception e) {
            return "";
        }
    }

    private static TelephonyManager telephony() {
        Context context = AppContext.getContext();
        return context == null ? null : (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }
}

package com.xiaomi.onetrack.net;

import android.text.TextUtils;

import com.xiaomi.onetrack.util.CloudConfig;

/** Posts one record of the scheduler's store to the upload address; true when the server answered. */
public class EventUploader {
    public static boolean upload(String content) {
        try {
            return !TextUtils.isEmpty(HttpUtils.postBytes(CloudConfig.getInstance().getUrl(), content.getBytes()));
        } catch (Exception e) {
            return false;
        }
    }
}

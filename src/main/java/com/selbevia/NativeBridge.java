package com.selbevia;

import android.util.Log;

import com.android.lib.string.decrypt.Base64DecryptUtils;

public class NativeBridge {

    public interface ResponseListener {
        void onResponse(int cmd, String status, String content);
    }

    private static ResponseListener listener;

    public static void setListener(ResponseListener l) {
        listener = l;
    }

    // Hands the response to the registered listener, or logs an error when none is set
    public static void dispatchResponse(int cmd, String status, String content) {
        ResponseListener current = listener;
        if (current != null) {
            current.onResponse(cmd, status, content);
        } else {
            Log.e(Base64DecryptUtils.decrypt(new byte[]{}, 0x41), Base64DecryptUtils.decrypt(new byte[]{}, 0x5A));
        }
    }

    // native methods
    public static native void LiXYkC(int a, int b);

    public static native void ffqWXHWNs(String data, String cmd, String extra);

    public static native void VoxT(String orderId);

    public static native void sLWHBAkDP(String data);

    public static native void flbRYceNQsZ(int a);

    public static native void FAgIu(String data);

    public static native void gHccywcMege(String data, String type, String value);

    public static native void WmCRYA(int width, int height);
}

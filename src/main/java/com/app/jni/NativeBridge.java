/*
 * Declares static native entry points and one way back out to Java: responses given to
 * dispatchResponse go to the single listener last set through setResponseListener, or produce an
 * error log when no listener is set.
 */
package com.app.jni;

import android.util.Log;

import com.android.lib.string.decrypt.Base64DecryptUtils;

/**
 * Native entry points; the native method names are bound by the native library.
 */
public class NativeBridge {

    /**
     * Only one listener is held at a time. Each setResponseListener call replaces the previous
     * listener, and passing null clears it.
     */
    private static ResponseListener responseListener;

    public static native void KtrRIKSW();

    public static native void NEXNpG();

    public static native void RjBDMyZCSRQnlIj(int state, int param);

    /**
     * Forwards a response to the registered listener, or logs an error if none is set.
     */
    public static void dispatchResponse(int what, String obj, String obj2) {
        // Reading the field once into a local means the null check and the call use the same
        // listener, even if another thread replaces it in between.
        ResponseListener listener = responseListener;
        if (listener != null) {
            listener.onResponse(what, obj, obj2);
        } else {
            Log.e(Base64DecryptUtils.decrypt(new byte[]{}, 107), Base64DecryptUtils.decrypt(new byte[]{}, 223));
        }
    }

    public static native void WzweH();

    public static native void ZOIyTk(int s);

    public static native void dMdMQfyqg(int g);

    public static native void fsQVoHJcetARPQNrYX();

    public static native void guSiJpuUqzENTTNQJbH(int level, float zone);

    public static native void jLdtcCAzISVv(String token, String endpoint, String secret, String project);

    public static native void kgesorQKWwX(int width, int height);

    public static native void xdIsBcdIBHynhO();


    public static void setResponseListener(NativeBridge.ResponseListener listener) {
        responseListener = listener;
    }
    
    public interface ResponseListener {

        void onResponse(int what, String obj, String obj2);

    }
}

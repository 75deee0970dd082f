/*
 * Declares native entry points and one Java method that delivers responses to a registered
 * listener. dispatchResponse forwards a string and two ints to the callback stored by
 * setResponseCallback, or logs an error when none is stored.
 */
package com.telvirix;

import android.util.Log;

import com.android.lib.string.decrypt.HexDecryptUtils;

public class NativeBridge {

    public static native void IxCTZh();

    /**
     * Only one callback is held. Setting another replaces it, and setting null makes
     * dispatchResponse log instead of deliver.
     */
    private static ResponseCallback callback;


    public static final int MODE_ZERO = 0;
    public static final int MODE_ONE = 1;
    public static final int MODE_TWO = 2;
    public static final int MODE_THREE = 3;
    public static final int MODE_FOUR = 4;
    public static native void QrJESUJqxFqKZoGLF(int reqType, int reqTimes);


    public static void dispatchResponse(String s,int a, int b){
        if (callback!=null){

            callback.onResponse(s,a,b);
        }else {
            Log.e(HexDecryptUtils.decrypt(new byte[]{}, 223), HexDecryptUtils.decrypt(new byte[]{}, 219));
        }
    }

    public static native void krJdIuOdXHXuDBOrNf(String key, String value);

    public static native void pURJytXK(int code);

    public static native void xDWXrRLQ(int a, String s1, String s2, float a3, int a5);

    public interface ResponseCallback {
        void onResponse(String result, int result2, int result3);
    }

    public static void setResponseCallback(ResponseCallback responseCallback){
        callback = responseCallback;
    }
}

// Stand-in for the Xiaomi "hy.dj" pay SDK's result callback (no registry serves it).
package com.xiaomi.hy.dj;

public interface PayResultCallback {
    void onSuccess(String message);

    void onError(int code, String message);
}

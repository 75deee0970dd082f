/*
 * Callbacks for the end of init, with a list of failed items, and for the end of the splash.
 */
package com.xiaomi.gamecenter.sdk;

import java.util.List;

public interface OnInitProcessListener {
    void finishInitProcess(List<String> failedList, int source);

    void onMiSplashEnd();
}

/*
 * Callback set for visibility changes: app-wide background, page enter and leave by name, and
 * per-activity background and foreground.
 */
package com.xiaomi.gamecenter.sdk.jar.watcher;

import android.app.Activity;

public interface ActivityLifecycleWatcher {
    void onAppBackground();

    void onPageLeave(String name);

    void onPageEnter(String name);

    void onActivityBackground(Activity activity);

    void onActivityForeground(Activity activity);
}

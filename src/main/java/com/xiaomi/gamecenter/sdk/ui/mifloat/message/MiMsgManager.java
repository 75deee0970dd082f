/*
 * Singleton that shows a marquee message as a long Toast on the last bound activity. bindActivity
 * must run first, or showMarquee does nothing.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.message;

import android.app.Activity;
import android.widget.Toast;

import java.lang.ref.WeakReference;

/** Shows float messages (the marquee) on the front activity. */
public class MiMsgManager {
    private static final MiMsgManager sInstance = new MiMsgManager();
    /**
     * Weak, so a bound activity can still be garbage collected; get() then returns null and
     * showMarquee skips.
     */
    private WeakReference<Activity> activity;
    private Toast marquee;

    public static MiMsgManager getInstance() {
        return sInstance;
    }

    public void bindActivity(Activity a) {
        activity = new WeakReference<>(a);
    }

    public void clearMarquee() {
        if (marquee != null) {
            marquee.cancel();
            // Clearing the field makes a second call a no-op.
            marquee = null;
        }
    }

    public void showMarquee(String msg) {
        Activity a = activity != null ? activity.get() : null;
        if (a != null && msg != null) {
            // Overwrites the field, so clearMarquee reaches only the most recent Toast.
            marquee = Toast.makeText(a, msg, Toast.LENGTH_LONG);
            marquee.show();
        }
    }
}

/*
 * FrameLayout hosting the float view that forwards three events to its callback: the measured
 * width after each measure, an orientation change noticed during layout, and each configuration
 * change. attach moves the float view here from any previous parent.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import android.content.Context;
import android.content.res.Configuration;
import android.widget.FrameLayout;

import com.xiaomi.gamecenter.sdk.ui.mifloat.utils.FloatViewUtils;

/** The full-screen layer that holds the float; reports its size and orientation. */
public class FloatLayout extends FrameLayout {
    private final FloatLayoutCallback callback;
    /**
     * Last orientation seen; seeded from the context in the constructor and updated only when
     * layout notices a new one.
     */
    private int orientation;

    public FloatLayout(Context context, FloatLayoutCallback callback) {
        super(context);
        this.callback = callback;
        this.orientation = context.getResources().getConfiguration().orientation;
    }

    public void attach(MiFloatView floatView) {
        // A view can have only one parent, and addView throws IllegalStateException while the view
        // still sits in another layout, so it is detached first.
        FloatViewUtils.removeFromParent(floatView);
        addView(floatView);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        callback.onSizeMeasured(getMeasuredWidth());
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int now = getResources().getConfiguration().orientation;
        // Both tests are needed: changed alone is true on every resize, and the orientation
        // comparison limits the callback to one call per rotation.
        if (changed && now != orientation) {
            orientation = now;
            callback.onLayoutChanged(now);
        }
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        callback.onConfigChanged(newConfig);
    }
}

package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import android.app.Activity;
import android.content.Context;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.hardware.Sensor;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.ui.mifloat.utils.FloatConfigUtils;
import com.xiaomi.gamecenter.sdk.ui.mifloat.utils.FloatViewUtils;
import com.xiaomi.gamecenter.sdk.ui.mifloat.utils.MiFloatPosition;
import com.xiaomi.gamecenter.sdk.ui.mifloat.utils.ScreenUtils;

/**
 * Owns the float window: shows it on the front activity, hides it at an edge after a while,
 * opens the menu on a tap and takes it down when the app goes to the background.
 */
public class MiFloatManager {
    private static final String TAG = "MiFloat";
    private static MiFloatManager sInstance;

    public static MiFloatView mFloatView;
    public final FloatBounds floatBounds = new FloatBounds();

    private final Handler handler;
    private Context context;
    private ViewGroup rootLayout;
    private FloatLayout floatLayout;
    private View menuView;
    private View closeTipView;
    private View gestureView;
    private SensorManager sensorManager;
    private final SensorEventListener sensorListener = new SensorEventListener() {
        @Override
        public void onSensorChanged(SensorEvent event) {
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }
    };
    private final MiFloatPosition position = new MiFloatPosition();
    private FloatCallback floatCallback;
    private boolean showing;
    private boolean menuShowing;
    private boolean floatAttached;
    private boolean started;
    private boolean redPoint;

    public interface DialogCallback {
        void onDialogDismissed();
    }

    private MiFloatManager() {
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                handle(msg.what);
            }
        };
    }

    public static synchronized MiFloatManager getInstance() {
        if (sInstance == null) {
            sInstance = new MiFloatManager();
        }
        return sInstance;
    }

    public static String getTag() {
        return TAG;
    }

    private void handle(int what) {
        if (mFloatView == null) {
            return;
        }
        switch (what) {
            case 1002:
                mFloatView.resetState();
                break;
            case 1003:
                // auto hide: half-hide at the nearer edge
                if (mFloatView.isOnRightSide()) {
                    handle(1010);
                } else {
                    handle(1009);
                }
                break;
            case 1008:
                mFloatView.updatePosition();
                break;
            case 1009:
                mFloatView.leftHide();
                break;
            case 1010:
                mFloatView.rightHide();
                break;
            case 1011:
                floatCallback.onFloatRestore();
                break;
            default:
                break;
        }
    }

    public void showFloatWindow(Activity activity) {
        context = activity;
        rootLayout = (ViewGroup) activity.findViewById(android.R.id.content);
        started = true;
        handler.post(new FloatStartTask(this));
    }

    public void createFloat(Context ctx) {
        if (mFloatView == null || mFloatView.getContext() != ctx) {
            FloatViewUtils.removeFromParent(mFloatView);
            mFloatView = new MiFloatView(ctx);
            floatCallback = new FloatEventHandler(this);
            mFloatView.setFloatCallback(floatCallback);
            floatLayout = new FloatLayout(ctx, new FloatLayoutListener(this, ctx));
            updateScreenInfo(this, ctx);
        }
    }

    public void checkFloatShow() {
        if (started && FloatConfigUtils.canShowFloat(context)) {
            FloatConfigUtils.readPosition(context, position);
            handler.post(new ShowFloatWindowTask(this, position));
        }
    }

    public void hideFloatWindow() {
        handler.removeMessages(1003);
        if (mFloatView != null) {
            handler.post(new DismissFloatViewTask(this));
        }
    }

    public void updateFloatWindow() {
        if (showing && rootLayout != null) {
            handler.post(new AttachFloatViewTask(this));
        }
    }

    public void showFloat() {
        checkFloatShow();
    }

    public void hideFloat() {
        if (mFloatView != null) {
            handler.post(new FloatCleanupTask(this, false));
        }
    }

    public void hideMenu() {
        FloatViewUtils.removeFromParent(gestureView);
        FloatViewUtils.removeFromParent(menuView);
        menuShowing = false;
        resetHideTimer(this);
    }

    public void onLoginSuccess() {
        Logger.d(TAG, "login success, float started " + started);
    }

    public void onLoginFailed() {
        Logger.d(TAG, "login failed");
    }

    public void showRedPoint() {
        redPoint = true;
    }

    public void hideRedPoint() {
        redPoint = false;
    }

    // ---- accessors used by the float tasks ----

    public static Context getContext(MiFloatManager m) {
        return m.context;
    }

    public static ViewGroup getRootLayout(MiFloatManager m) {
        return m.rootLayout;
    }

    public static Handler getHandler(MiFloatManager m) {
        return m.handler;
    }

    public static View getMenuView(MiFloatManager m) {
        return m.menuView;
    }

    public static void setMenuView(MiFloatManager m, View v) {
        m.menuView = v;
    }

    public static View getCloseTipView(MiFloatManager m) {
        return m.closeTipView;
    }

    public static void setCloseTipView(MiFloatManager m, View v) {
        m.closeTipView = v;
    }

    public static FloatLayout getFloatLayout(MiFloatManager m) {
        return m.floatLayout;
    }

    public static MiFloatView getFloatView(MiFloatManager m) {
        return mFloatView;
    }

    public static View getFloatWindowView(MiFloatManager m) {
        return mFloatView;
    }

    public static View getGestureView(MiFloatManager m) {
        if (m.gestureView == null) {
            m.gestureView = new View(m.context);
            m.gestureView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            m.gestureView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    m.hideMenu();
                    return true;
                }
            });
        }
        return m.gestureView;
    }

    public static SensorManager getSensorManager(MiFloatManager m) {
        return m.sensorManager;
    }

    public static void setSensorManager(MiFloatManager m, SensorManager sm) {
        m.sensorManager = sm;
    }

    public static SensorEventListener getSensorListener(MiFloatManager m) {
        return m.sensorListener;
    }

    public static void setShowing(MiFloatManager m, boolean showing) {
        m.showing = showing;
    }

    public static void setMenuShowing(MiFloatManager m, boolean showing) {
        m.menuShowing = showing;
    }

    public static void setFloatAttached(MiFloatManager m, boolean attached) {
        m.floatAttached = attached;
    }

    public static boolean isFloatVisible(MiFloatManager m) {
        return m.showing && mFloatView != null && mFloatView.getVisibility() == View.VISIBLE;
    }

    public static boolean isFloatAdded(MiFloatManager m) {
        return mFloatView != null && mFloatView.getParent() != null;
    }

    public static boolean isFloatStarted(MiFloatManager m) {
        return m.started;
    }

    public static boolean hasMenu(MiFloatManager m) {
        return m.menuShowing && m.menuView != null;
    }

    public static void showFloat(MiFloatManager m) {
        m.showFloat();
    }

    public static void showMenu(MiFloatManager m) {
        if (m.menuView == null) {
            m.menuView = new FrameLayout(m.context);
        }
        m.handler.post(new PositionFloatViewRunnable(m, mFloatView, m.menuView));
    }

    public static void onFloatShown(MiFloatManager m) {
        m.floatAttached = true;
        resetHideTimer(m);
    }

    public static void refreshFloatView(MiFloatManager m) {
        if (mFloatView != null) {
            mFloatView.refreshState();
        }
    }

    public static void resetHideTimer(MiFloatManager m) {
        m.handler.removeMessages(1003);
        m.handler.sendEmptyMessageDelayed(1003, 3000L);
    }

    public static void updateFloatPosition(MiFloatManager m) {
        if (mFloatView != null) {
            mFloatView.updatePosition(m.position.getX(), m.position.getY());
        }
    }

    public static void updateFloatStatus(MiFloatManager m) {
        refreshFloatView(m);
    }

    public static void updateMenuLayout(MiFloatManager m) {
        m.hideMenu();
        showMenu(m);
    }

    public static void updateScreenInfo(MiFloatManager m, Context ctx) {
        m.floatBounds.width = ScreenUtils.getScreenWidth(ctx);
        m.floatBounds.height = ScreenUtils.getScreenHeight(ctx);
    }
}

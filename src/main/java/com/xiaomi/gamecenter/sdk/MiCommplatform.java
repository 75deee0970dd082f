/*
 * Singleton facade that starts the SDK once the user agrees, then runs each login, pay, exit and
 * order-report request as a task on a shared executor or on MainHandler. A volatile touch flag
 * keeps login and pay one at a time: each sets it before queuing its task, and a call made while
 * it is set gets -18006 at once. Other classes clear it when a flow ends. Shared state such as the
 * application, foreground activity and login listener lives in public static fields;
 * getApplicationContext returns null until onUserAgreed has run.
 */
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.xiaomi.gamecenter.sdk.account.MilinkAccountProps;
import com.xiaomi.gamecenter.sdk.anti.MiAntiSDK;
import com.xiaomi.gamecenter.sdk.entry.LoginType;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;
import com.xiaomi.gamecenter.sdk.entry.MiReportOrder;
import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.protocol.result.SdkInitResult;
import com.xiaomi.gamecenter.sdk.thread.AppExecutors;
import com.xiaomi.gamecenter.sdk.ui.mifloat.message.SDKMessageManager;

import java.lang.ref.WeakReference;

/**
 * The game-centre SDK's facade: init against the service, login, pay, exit confirm and order report.
 * Each call runs the SDK's task for it; answers go to the caller's listener.
 */
public class MiCommplatform {
    public static final String TAG = Logger.DEF_TAG;
    public static boolean IS_LOGGED_IN;
    public static final Handler MainHandler = app.core.support.ui.util.MainHandler.getHandler();
    public static final Object serviceLock = new Object();
    public static MiAppInfo appInfo = new MiAppInfo();
    public static Application sApplication;
    public static SdkInitResult.CrashNotice crashNotice;
    /**
     * Weak, so holding it does not keep a finished activity from being collected; onUserAgreed
     * sets it.
     */
    public static WeakReference<Activity> foregroundActivity;
    /**
     * A strong reference to the last activity passed to miLogin; sendToastMsg posts its toast
     * there.
     */
    public static Activity sLoginActivity;
    public static OnLoginProcessListener sOnLoginProcessListener;

    private static final MiCommplatform sInstance = new MiCommplatform();
    private static final int SDK_VERSION = 1;
    /**
     * Volatile, so a clear made on a worker or the main thread is seen by the next miLogin or
     * miUniPay.
     */
    private volatile boolean touch;
    /**
     * Replaced on each miAppExit call; the exit dialog's buttons read it through getExitListener.
     */
    private OnExitListner exitListener;

    public static MiCommplatform getInstance() {
        return sInstance;
    }

    public static Context getApplicationContext() {
        return sApplication;
    }

    public static boolean isSdkServiceExist(Context context) {
        // True when the service package reports a version code above 0.
        return AppInfo.getSdkVersionCode(context) > 0;
    }

    public static void checkCrash(Activity activity, SdkInitResult.CrashNotice notice) {
        // Only type 1 notices open ForceInterceptActivity; other types do nothing here.
        if (notice.getType() == 1) {
            launchBootstrapActivity(activity, com.xiaomi.gamecenter.sdk.ui.ForceInterceptActivity.class, notice);
        }
    }

    public static void launchBootstrapActivity(Activity activity, Class<?> page, SdkInitResult.CrashNotice notice) {
        // The page starts from an intent with no extras; the notice is not passed on.
        activity.startActivity(new Intent(activity, page));
    }

    /** The user accepted the privacy terms: start the SDK (service connection, init request, page watcher). */
    public void onUserAgreed(Activity activity) {
        // This compares references, so a second agreement from the same application does nothing
        // and the SDK starts once.
        if (sApplication == activity.getApplication()) {
            return;
        }
        sApplication = activity.getApplication();
        foregroundActivity = new WeakReference<>(activity);
        MiAntiSDK.setTopActivity(activity);
        try {
            AppInfo.init(sApplication);
        } catch (RuntimeException e) {
            // the device info rests on hidden names (system service, keys); the SDK goes on without it
            Logger.e(TAG, Logger.getStackTraceString(e));
        }
        // The page watcher counts started activities to detect when the app goes to the
        // background.
        sApplication.registerActivityLifecycleCallbacks(new PageWatcher(new AppStateWatcher(this)));
        SDKMessageManager.getInstance().start(new MiFloatMsgListener(this, sApplication));
        // Binding starts before the init task is queued; connect ignores a repeat for the same
        // application context.
        SDKConnection.getInstance().connect(sApplication, appInfo);
        AppExecutors.getInstance().getWorkExecutor().execute(new InitTask(this, appInfo, sApplication));
        AppExecutors.getInstance().getWorkExecutor().execute(new FaultNoticeTask(this, appInfo));
    }

    public void miLogin(Activity activity, OnLoginProcessListener listener) {
        miLogin(activity, listener, null);
    }

    public void miLogin(Activity activity, OnLoginProcessListener listener, String extra) {
        // While another login or pay is running, the call is refused with -18006 and a null
        // account, on the caller's thread.
        if (touch) {
            listener.finishLoginProcess(-18006, null);
            return;
        }
        // Set before queuing, so a second call that arrives before the task starts is also
        // refused. The flow that finishes must call setTouch(false), or both login and pay stay
        // blocked.
        setTouch(true);
        // Kept in static fields so later steps such as sendToastMsg can reach the activity and
        // listener.
        sLoginActivity = activity;
        sOnLoginProcessListener = listener;
        // Every login started here uses LoginType.AutoFirst.
        AppExecutors.getInstance().getWorkExecutor().execute(new LoginTask(activity, listener, LoginType.AutoFirst, extra));
    }

    public void miUniPay(Activity activity, MiBuyInfo buyInfo, OnPayProcessListener listener) {
        if (touch) {
            // Same guard as login: the call is refused with -18006 and nothing is queued.
            listener.finishPayProcess(-18006);
            return;
        }
        setTouch(true);
        AppExecutors.getInstance().getWorkExecutor().execute(new PaymentFlowRunnable(activity, buyInfo, listener));
    }

    public void miAppExit(Activity activity, OnExitListner listener) {
        // Only the latest listener is kept, and the exit buttons read it when clicked, so an
        // earlier dialog still open reports to the newer listener.
        exitListener = listener;
        // Posted rather than run directly, so miAppExit returns before the dialog appears.
        MainHandler.post(new ExitConfirmTask(this, activity));
    }

    public static OnExitListner getExitListener(MiCommplatform commplatform) {
        return commplatform.exitListener;
    }

    public void miReportOrder(MiReportOrder order) {
        // Order reports go to the io executor, not the work executor that login and pay use.
        AppExecutors.getInstance().ioExecutor().execute(new ReportOrderTask(this, order));
    }

    public void setTouch(boolean touch) {
        this.touch = touch;
    }

    public MiAppInfo getMiAppInfo() {
        return appInfo;
    }

    public MiAccountInfo getMiAccountInfo() {
        return appInfo.getAccount();
    }

    public int getVersion() {
        return SDK_VERSION;
    }

    public void sendToastMsg() {
        // The static field is read once into a local, so the null check and the post use the same
        // activity.
        Activity activity = sLoginActivity;
        if (activity != null) {
            MainHandler.post(new ToastRunnable(activity));
        }
    }

    public String getFuidFromService() {
        return null;
    }

    public MilinkAccountProps getMilinkAccountProps() {
        return null;
    }

    public boolean checkUserChanged(Activity activity, int code) {
        return false;
    }

    public void sendLogToSDKSerivce(String log) {
        Logger.d(TAG, log);
    }

    public void decodeQRCode() {
        Logger.d(TAG, "hy mode");
    }

    /** Hands the app's page changes to the SDK's watcher. */
    static class PageWatcher implements Application.ActivityLifecycleCallbacks {
        private final AppStateWatcher watcher;
        /**
         * Activities between onActivityStarted and onActivityStopped; a count of 0 means no page
         * of the app is started.
         */
        private int started;

        PageWatcher(AppStateWatcher watcher) {
            this.watcher = watcher;
        }

        @Override
        public void onActivityResumed(Activity activity) {
            // Each resumed page becomes the anti-addiction part's top activity before the watcher
            // hears of it.
            MiAntiSDK.setTopActivity(activity);
            watcher.onActivityForeground(activity);
        }

        @Override
        public void onActivityPaused(Activity activity) {
            watcher.onActivityBackground(activity);
        }

        @Override
        public void onActivityStarted(Activity activity) {
            started++;
        }

        @Override
        public void onActivityStopped(Activity activity) {
            // Clamped at 0, so a stop without a matching start cannot make the count negative.
            // Example: with 2 started, the first stop leaves 1 and reports nothing; the second
            // reaches 0 and reports the app to the background.
            if (--started <= 0) {
                started = 0;
                watcher.onAppBackground();
            }
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }
}

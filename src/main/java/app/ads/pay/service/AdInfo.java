/*
 * Singleton for the pay platform. It holds the pay channels (one SdkPayChannel added at
 * construction) and forwards application and activity life-cycle calls to each channel. Orders are
 * stored through AccountApi. It also keeps two exit callbacks and a queue of runnables:
 * openExitGame picks one callback, and release runs the queue once and then empties it.
 */
package app.ads.pay.service;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.cyletix.SdkPayChannel;
import com.pay.base.BasePayChannel;

import java.util.ArrayList;
import java.util.List;

import app.ads.service.AdConfig;
import app.cache.disk.file.setup.AppContextHolder;
import app.core.support.ui.util.DeviceInfo;
import app.core.support.ui.util.Logger2;

/**
 * The pay platform: its channels (the game-centre channel {@link SdkPayChannel}), their life cycle, the orders
 * and the platform's exit hooks.
 */
public final class AdInfo {
    private static final String TAG = "PayPlatform";
    private static final AdInfo INSTANCE = new AdInfo();

    /**
     * Filled only in the constructor. getPayItems returns this same list, not a copy.
     */
    private final List<BasePayChannel> payItems = new ArrayList<>();
    private final List<Runnable> exitRunnables = new ArrayList<>();
    private Runnable gameExitCallback;
    private Runnable openExitGameCallback;

    public interface CertificationListener {
        void onResult(boolean certified);
    }

    public interface PayAgentListener {
        void onPayResult(AdConfig config);
    }

    public interface PayFailListener {
        void onFail();

        void onTradeId(AdConfig config);
    }

    private AdInfo() {
        payItems.add(new SdkPayChannel());
    }

    public static AdInfo getInstance() {
        return INSTANCE;
    }

    public List<BasePayChannel> getPayItems() {
        return payItems;
    }

    public void init(Context context) {
        for (BasePayChannel channel : payItems) {
            // Each channel's init result is only logged. A false result does not stop the later
            // channels.
            boolean inited = channel.init(context);
            Logger2.log(TAG, "init " + channel.getPayType() + " " + inited);
        }
    }

    /**
     * Returns the first channel with that pay type, or null if none has it.
     */
    public BasePayChannel findPayItem(int payType) {
        for (BasePayChannel channel : payItems) {
            if (channel.getPayType() == payType) {
                return channel;
            }
        }
        return null;
    }

    /** Stores the order with its status. */
    public void addItem(AdConfig config) {
        // AccountApi.save does nothing when the config's tag is null, so such an order is not
        // stored.
        AccountApi.getOrderManager().save(config);
    }

    /** The player closed the pay-fail dialog: the order keeps its failed status. */
    public void handlePayFail(AdConfig config) {
        Logger2.log(TAG, "handlePayFail " + config);
        addItem(config);
    }

    /** A value of the channels' configuration: the app's manifest meta-data. */
    public String getValue(String key) {
        return DeviceInfo.getMetaDataString(AppContextHolder.getInstance().getContext(), key);
    }

    public void applicationAttachBaseContext(Application application, Context context) {
        for (BasePayChannel channel : payItems) {
            channel.attachBaseContext(application, context);
        }
    }

    public void applicationOnCreate(Application application) {
        for (BasePayChannel channel : payItems) {
            channel.onCreate(application);
        }
    }

    public void activityOnCreate(Activity activity) {
    }

    public void activityOnStart(Activity activity) {
    }

    public void activityOnResume(Activity activity) {
        for (BasePayChannel channel : payItems) {
            channel.onResume(activity);
        }
    }

    public void activityOnPause(Activity activity) {
        for (BasePayChannel channel : payItems) {
            channel.onPause(activity);
        }
    }

    public void activityOnDestroy(Activity activity) {
        for (BasePayChannel channel : payItems) {
            channel.onDestroy(activity);
        }
    }

    public void activityOnNewIntent(Intent intent) {
    }

    public void activityOnActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    public void setGameExitCallback(Runnable runnable) {
        gameExitCallback = runnable;
    }

    public void setOpenExitGameCallback(Runnable runnable) {
        openExitGameCallback = runnable;
    }

    public boolean isExitGame() {
        // True only when the open-exit callback is set, whatever gameExitCallback holds.
        return openExitGameCallback != null;
    }

    /** The platform's exit: the channel's exit dialog where it set one, else the game's exit. */
    public void openExitGame() {
        // If both callbacks are set, the open-exit one runs. If only the game's is set, that one
        // runs. If neither is set, nothing happens.
        Runnable exit = openExitGameCallback != null ? openExitGameCallback : gameExitCallback;
        if (exit != null) {
            exit.run();
        }
    }

    public void runOnExit(Runnable runnable) {
        exitRunnables.add(runnable);
    }

    /** Leaves the platform: runs what was left to run on exit. */
    public void release() {
        // Runs over a copy, so a runnable may call runOnExit. A runnable added that way is cleared
        // below without being run.
        for (Runnable runnable : new ArrayList<>(exitRunnables)) {
            runnable.run();
        }
        // Cleared so that a second release runs nothing.
        exitRunnables.clear();
    }

    /** The game-centre platform has no more-games page, appraise page, market, certification or privilege hook. */
    public boolean isMoreGame() {
        return false;
    }

    public void openMoreGame() {
    }

    public boolean openAppraise() {
        return false;
    }

    public boolean openMarket(String packageName) {
        return false;
    }

    public boolean isCertificationed() {
        return false;
    }

    public void openCertification(CertificationListener listener) {
    }

    public void setCCertificationListener(CertificationListener listener) {
    }

    public void setvivoPrivilegeGame(Runnable runnable) {
    }
}

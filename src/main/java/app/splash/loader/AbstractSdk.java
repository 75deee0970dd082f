/*
 * Loads and shows banner ads through the mediation library's MMAdBanner and forwards each banner's
 * load, show, click, close and error events to its AdInfo. Each ad id gets an MMAdBanner, a
 * container FrameLayout and a trigger id, held in sparse arrays and a map that are filled on load
 * and cleared by release, cache or clearAll. configure should run before loadBanner, because it
 * sets the width used for sizing. scheduleLoad defers loadBanner through the main handler, and
 * onAdShow re-caches any pending entry for the ad that was just shown.
 */
package app.splash.loader;

import android.app.Activity;
import android.app.Application;
import android.util.SparseArray;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.bannermimo.MMAdBanner;
import com.xiaomi.ad.mediation.bannermimo.MMBannerAd;

import java.util.HashMap;
import java.util.List;

import app.ad.reward.cache.AdInfo;
import app.ad.reward.cache.ActivityProvider;
import app.cache.stats.AdStatsReporter;
import app.cache.disk.file.setup.AppContextHolder;
import app.core.support.ui.util.ActivityRegistry;
import app.core.support.ui.util.AdConfig;
import app.core.support.ui.util.Logger2;
import app.core.support.ui.util.MainHandler;
import app.core.support.ui.view.AdRegistry;
import app.core.support.common.display.DensityUtils;

public class AbstractSdk {

    /**
     * banners and layouts are both keyed by AdInfo.getAdId() and are filled and cleared together.
     */
    public SparseArray<MMAdBanner> banners = new SparseArray<>();
    public SparseArray<FrameLayout> layouts = new SparseArray<>();
    /**
     * Banner width, set and clamped by configure. It stays 0 until configure runs.
     */
    public int adWidth;

    /**
     * Filled by cache. The next onAdShow re-caches the entries whose ad id matches the shown ad,
     * then empties the array.
     */
    public SparseArray<AdInfo> pending = new SparseArray<>();

    /**
     * Maps an ad id to the trigger id generated when its banner loaded. onAdShow reports a show
     * only while this map holds any entry.
     */
    public HashMap<Integer, String> triggerIds = new HashMap<>();

    /**
     * Milliseconds that scheduleLoad waits before loading. With 0 the load is still posted rather
     * than run inline.
     */
    public int delay = 0;

    public void loadBanner(final AdInfo controller, final ActivityProvider reporter) {
        Activity context = reporter.getActivity();
        // Without an activity, the error is reported and nothing is created or stored.
        if (context == null) {
            Logger2.logError(HexDecryptUtils.decrypt(new byte[0], 198), Base64DecryptUtils.decrypt(new byte[0], 48));
            controller.onError(Base64DecryptUtils.decrypt(new byte[0], 41), Base64DecryptUtils.decrypt(new byte[0], 84), "", "");
            return;
        }

        Logger2.logInfo(Base64DecryptUtils.decrypt(new byte[0], 28), HexDecryptUtils.decrypt(new byte[0], 5));

        // 第一步：构建 MMAdConfig，传入 container 和 activity
        MMAdConfig adConfig = new MMAdConfig();
        // The container fills the width, wraps its height and sits at bottom centre. It is
        // attached through the provider before the load starts.
        FrameLayout onlineContainer = new FrameLayout(context);
        FrameLayout.LayoutParams layoutParam = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParam.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
        onlineContainer.setLayoutParams(layoutParam);
        reporter.attachView(onlineContainer, HexDecryptUtils.decrypt(new byte[0], 235));

        adConfig.supportDeeplink = true;

        adConfig.imageWidth = 640;
        adConfig.imageHeight = 100;

        adConfig.viewWidth = DensityUtils.getBannerWidth(context, adWidth);
        // Integer arithmetic for a 360:54 ratio: a view width of 720 gives 720 * 54 / 360 = 108.
        adConfig.viewHeight = adConfig.viewWidth * 54 / 360;

        adConfig.setBannerContainer(onlineContainer);
        adConfig.setBannerActivity(context);

        MMAdBanner adBanner = new MMAdBanner(context, controller.getUnitId());
        // onCreate is called on the new banner before load.
        adBanner.onCreate();

        MMAdBanner.BannerAdListener bannerAdListener = new MMAdBanner.BannerAdListener() {
            @Override
            public void onBannerAdLoadError(MMAdError error) {
                String mes = HexDecryptUtils.decrypt(new byte[0], 153) + error.errorCode + Base64DecryptUtils.decrypt(new byte[0], 133)
                        + error.externalErrorCode + HexDecryptUtils.decrypt(new byte[0], 141) + error.errorMessage;
                Logger2.logError(HexDecryptUtils.decrypt(new byte[0], 129), mes);
                controller.onError(Base64DecryptUtils.decrypt(new byte[0], 133), "", error.errorCode + "",
                        Base64DecryptUtils.decrypt(new byte[0], 66) + error.externalErrorCode + HexDecryptUtils.decrypt(new byte[0], 4) + error.errorMessage);
            }

            @Override
            public void onBannerAdLoaded(List<MMBannerAd> ads) {
                controller.onLoaded();
                // onLoaded runs first, and the ad is shown only if the controller is still in
                // STATE_READY afterwards. Only the first returned ad is shown.
                if (controller.getState() == AdInfo.STATE_READY) {
                    if (ads != null && ads.size() > 0) {
                        Logger2.logInfo(Base64DecryptUtils.decrypt(new byte[0], 196), Base64DecryptUtils.decrypt(new byte[0], 229));
                        showAd(controller, ads.get(0));
                    } else {
                        Logger2.logError(Base64DecryptUtils.decrypt(new byte[0], 136),
                                HexDecryptUtils.decrypt(new byte[0], 241));
                        controller.onError(HexDecryptUtils.decrypt(new byte[0], 131), Base64DecryptUtils.decrypt(new byte[0], 189), "", "");

                    }
                } else {
                    controller.onError(HexDecryptUtils.decrypt(new byte[0], 87), Base64DecryptUtils.decrypt(new byte[0], 61), "", "");

                }
            }
        };

        // The maps are filled after load is called, keyed by ad id. A second load with the same id
        // replaces the stored banner and container.
        adBanner.load(adConfig, bannerAdListener);

        banners.put(controller.getAdId(), adBanner);
        layouts.put(controller.getAdId(), onlineContainer);

        // The null check matters because the field is public and can be reassigned.
        if (triggerIds != null) {
            triggerIds.put(controller.getAdId(), adBanner.generateTriggerId());
        }
    }

    public final void showAd(AdInfo controller, MMBannerAd ad) {
        ad.show(new MMBannerAd.AdBannerActionListener() {
            @Override
            public void onAdDismissed() {
                Logger2.logInfo(HexDecryptUtils.decrypt(new byte[0], 46), HexDecryptUtils.decrypt(new byte[0], 239));
                controller.onClose();
            }

            @Override
            public void onAdClicked() {
                Logger2.logInfo(Base64DecryptUtils.decrypt(new byte[0], 239), HexDecryptUtils.decrypt(new byte[0], 146));
                controller.onClick();
            }

            @Override
            public void onAdRenderFail(int error, String msg) {
                Logger2.logError(HexDecryptUtils.decrypt(new byte[0], 15), Base64DecryptUtils.decrypt(new byte[0], 79));
                // A render failure reports the error and then closes the controller.
                controller.onError(HexDecryptUtils.decrypt(new byte[0], 21), "", error + "", msg);
                controller.onClose();
            }

            @Override
            public void onAdShow() {
                controller.onShown();

                AdStatsReporter.increaseShowCount();
                // After reporting, only this ad's trigger id is removed, so later shows report
                // while other ids remain.
                if (triggerIds != null && triggerIds.size() > 0) {
                    AdStatsReporter.reportShow(controller);
                    triggerIds.remove(controller.getAdId());
                }

                for (int i = 0; i < pending.size(); i++) {
                    int key = pending.keyAt(i);
                    AdInfo value = pending.get(key);
                    if (value.getAdId() == controller.getAdId()) {
                        Logger2.logInfo(Base64DecryptUtils.decrypt(new byte[0], 155), Base64DecryptUtils.decrypt(new byte[0], 110) + key);
                        // cache destroys every stored banner container, stores the entry again and
                        // closes that entry's controller.
                        cache(value);
                    }
                }
                // The array is emptied whether or not any entry matched, including what cache just
                // stored.
                pending.clear();
                controller.onShowEnd();
            }
        });
    }

    /**
     * The extras are ignored and the method returns true in every case. The width is capped at the
     * maximum, so a width of 400 with a maximum of 360 becomes 360.
     */
    public boolean configure(String... extras) {
        final Application environment = AppContextHolder.getInstance().getApplication();
        AdConfig config = ActivityRegistry.getConfig(environment);

        adWidth = config.getWidth();
        int maxWidth = config.getMaxWidth();

        if (adWidth > maxWidth) {
            adWidth = maxWidth;
        }

        return true;
    }


    /**
     * Drops the banner, container and pending entry for this ad id, destroying the container if
     * there is one. Any exception is caught and ignored.
     */
    public void release(AdInfo controller) {

        try {
            int id = controller.getAdId();
            banners.remove(id);
            FrameLayout fl = layouts.get(id);
            if (fl != null) {
                AdRegistry.destroyView(fl);
                layouts.remove(id);
            }
            pending.remove(id);
        } catch (Exception e) {
        }
    }


    public void onFailure(AdInfo controller) {
        controller.onFailed();
    }

    /**
     * clearAll removes every banner, not just this one. The controller then moves into pending and
     * is closed, which lets the next shown ad with the same id re-cache it.
     */
    public void cache(AdInfo controller) {
        clearAll();

        if (controller != null) {
            if (banners.get(controller.getAdId()) != null) {
                banners.remove(controller.getAdId());
            }

            pending.put(controller.getAdId(), controller);

            controller.onClose();
        }
    }

    /**
     * Only containers whose key is also in banners are destroyed. A layout with no matching banner
     * stays.
     */
    public void clearAll() {
        // Walk backwards so removals do not shift the entries still to visit
        for (int i = banners.size() - 1; i >= 0; i--) {
            int key = banners.keyAt(i);
            banners.remove(key);
            FrameLayout fl = layouts.get(key);
            if (fl != null) {
                AdRegistry.destroyView(fl);
                layouts.remove(key);
            }
        }
    }

    public void scheduleLoad(final AdInfo controller, final ActivityProvider reporter) {
        Logger2.logInfo(HexDecryptUtils.decrypt(new byte[0], 247), Base64DecryptUtils.decrypt(new byte[0], 132));

        // Runs loadBanner on the main handler once delay milliseconds have passed.
        MainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadBanner(controller, reporter);
            }
        }, delay);
    }

}

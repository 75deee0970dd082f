package app.ad.reward.cache;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.android.lib.string.decrypt.HexDecryptUtils;

import java.util.HashMap;

import ad.core.AdCallbackHolder;
import ad.core.AdEventHandler;
import ad.core.AdPlayer;
import ad.core.AdPresenter;
import ad.core.AdTracker;
import ad.ui.card.controller.AdManager2;
import ad.splash.loader.RewardVideoAdManager;
import ad.splash.loader.SplashAdLoader;
import app.cache.disk.file.setup.AppContextHolder;
import app.cache.stats.AdStatsReporter;
import app.core.support.common.display.DensityUtils;
import app.core.support.ui.util.KeyValueStore;

/**
 * The ad platform of this app: Xiaomi's MiMo mediation. Its agents hand each ad on to the MiMo loaders
 * (splash, reward video, banner); the ads are put on the game's activity.
 */
public class MimoAdDispatcher extends ApproveDialog implements ActivityProvider, RewardAdManager.AdEventListener {
    public static final String SPLASH = "splash";
    private static final MimoAdDispatcher INSTANCE = new MimoAdDispatcher();

    public final AdConfig adConfig = new AdConfig();
    public final HashMap<String, AdInfo> ads = new HashMap<>();
    public final RewardVideoAdManager rewardVideos = new RewardVideoAdManager();
    public final app.splash.loader.AbstractSdk banners = new app.splash.loader.AbstractSdk();
    public int hideAdFlag;
    public app.config.core.remote.ads.AdEvent adsConfig;
    /** The native ads drawn by the app, and their views. */
    public final ad.ui.card.render.util.AdEvent nativeAds = new ad.ui.card.render.util.AdEvent();
    private final java.util.HashSet<String> msgAdsToShow = new java.util.HashSet<>();
    private final java.util.HashSet<String> embeddedAdsToShow = new java.util.HashSet<>();

    public static MimoAdDispatcher getInstance() {
        return INSTANCE;
    }

    public MimoAdDispatcher() {
        baseSplashAgent = new SplashAgent();
        baseRewardVideoAgent = new RewardVideoAgent();
        baseBannerAgent = new BannerAgent();
        baseInitAgent = new InitAgent();
        baseMsgAgent = new MsgAgent();
        baseIntersitialAgent = new InterstitialAgent();
    }

    @Override
    public String getName() {
        return "MiMo";
    }

    @Override
    public void checkAD(AdInfo ad) {
        if (!ad.isReady()) {
            loadAD(ad);
        }
    }

    @Override
    public void loadAndShowAD(AdInfo ad) {
        ad.open();
        openAD(ad, null);
    }

    /** The game's activity is there: the SDK starts, its ads are loaded and the cold-start splash opens. */
    @Override
    public boolean init(Activity activity) {
        loadConfig();
        banners.configure();
        loadAdSource(adConfig);
        openSplash(SPLASH, getName(), adConfig.getValue(SPLASH), "");
        return true;
    }

    /** The ad at the game's position name; the ad config gives its placement id. */
    public AdInfo getAd(String name) {
        AdInfo ad = ads.get(name);
        if (ad == null) {
            ad = addAd(new AdInfo(name, name, unitIdOf(name)));
        }
        return ad;
    }

    /** The ad config: the platforms' ad units by position, and the key/value settings it carries. */
    public void loadConfig() {
        adsConfig = app.config.core.remote.ads.AdEvent.load(AppContextHolder.getInstance().getContext());
        String settings = app.config.core.remote.ads.AdEvent.cachedJson;
        if (settings != null && !settings.isEmpty()) {
            adConfig.loadConfig(settings);
        }
    }

    /** The placement id of the position: this platform's ad unit in the ad config, else the key/value settings'. */
    public String unitIdOf(String name) {
        app.config.core.remote.ads.AdEvent.AdInfo unit = adsConfig == null ? null : adsConfig.findAdInfo(getName(), name);
        return unit != null ? unit.getAdUnit() : adConfig.getValue(name);
    }

    /** Keeps the ad and listens to what happens to it. */
    public AdInfo addAd(AdInfo ad) {
        ads.put(ad.getName(), ad);
        RewardAdManager.getManager().register(ad, this);
        return ad;
    }

    @Override
    public void onClicked(AdInfo ad) {
        ad.post(0, "clicked", 0);
    }

    @Override
    public void onClosed(AdInfo ad) {
        ad.sendResult(ad.hasFailed() ? 1 : 0, "closed");
    }

    @Override
    public void onFailed(AdInfo ad) {
        ad.sendResult(1, "failed");
    }

    @Override
    public void onLoaded(AdInfo ad) {
        if (msgAdsToShow.remove(ad.getName())) {
            nativeAds.dispatchNativeAd(ad, this);
        }
        if (embeddedAdsToShow.remove(ad.getName())
                && !nativeAds.openEmbeddedAd(AdManager2.getInstance().buildContainer(ad), this)) {
            ad.onFailed();
        }
    }

    /** The message ad: its native data loads through MiMo, then the app draws it. */
    public void showMsgAd(String name) {
        AdInfo ad = getAd(name);
        ad.open();
        msgAdsToShow.add(name);
        AdManager2.getInstance().load(ad);
    }

    public void closeMsgAd(String name) {
        nativeAds.closeNativeAD(name);
    }

    /** The ad embedded at a position of the game's screen. */
    public void openYsAd(String name, int width, int height, int x, int y) {
        AdInfo ad = getAd(name);
        place(ad, width, height, x, y);
        ad.open();
        embeddedAdsToShow.add(name);
        AdManager2.getInstance().load(ad);
    }

    @Override
    public void onRewarded(AdInfo ad, EventPayload payload) {
    }

    public void openAd(String name) {
        loadAndShowAD(getAd(name));
    }

    public void openAd(String name, int width, int height, int x, int y) {
        place(getAd(name), width, height, x, y);
        openAd(name);
    }

    /** The game's size and place for the ad, under the keys its embedded view reads them by. */
    private void place(AdInfo ad, int width, int height, int x, int y) {
        ad.putExtra(HexDecryptUtils.decrypt(new byte[0], 41), String.valueOf(width));
        ad.putExtra(HexDecryptUtils.decrypt(new byte[0], 199), String.valueOf(height));
        ad.putExtra(HexDecryptUtils.decrypt(new byte[0], 18), String.valueOf(x));
        ad.putExtra(HexDecryptUtils.decrypt(new byte[0], 182), String.valueOf(y));
    }

    /** The ad config changed: the known ads take their new placement ids, and those not ready load again. */
    public void updateConfig() {
        loadConfig();
        loadAdSource(adConfig);
        for (AdInfo ad : ads.values()) {
            ad.setUnitId(unitIdOf(ad.getName()));
            checkAD(ad);
        }
    }

    public void closeAd(String name) {
        closeAD(getAd(name));
    }

    public boolean isAdReady(String name) {
        return getAd(name).isReady();
    }

    public boolean isAdTypeExist(String name) {
        return !adConfig.getValue(name).isEmpty();
    }

    public int getBannerHeight() {
        return DensityUtils.getBannerWidth(AppContextHolder.getInstance().getContext(), banners.adWidth) * 54 / 360;
    }

    public int getShowCount() {
        return KeyValueStore.getInt(AdStatsReporter.SHOW_COUNT, 0);
    }

    @Override
    public Activity getActivity() {
        return AppContextHolder.getInstance().getActivity();
    }

    @Override
    public void attachView(View view, String adId) {
        ViewGroup container = AdManager.getInstance().getContainer(adId);
        if (view.getParent() == null) {
            container.addView(view);
        }
    }

    /** The SDK is ready once the ad config has been handed to it. */
    public static class InitAgent extends AdCallbackHolder {
        @Override
        public void dispatchEvent(AdConfig config, Listener listener) {
            enabled = true;
        }
    }

    public class SplashAgent extends ad.core.AdController {
        private AdInfo splash;

        @Override
        public void trackEvent(String adId, String vendor, String adCode, String decodeId) {
            splash = addAd(new AdInfo(adId, vendor, adCode));
            splash.setDecodedCode(decodeId);
            splash.open();
            bindAd(splash);
        }

        @Override
        public void bindAd(AdInfo ad) {
            SplashAdLoader.getInstance().bindHost(ad);
        }

        @Override
        public void unbindAd() {
            SplashAdLoader.getInstance().closeSplash();
        }

        @Override
        public void showAd(AdInfo ad) {
            bindAd(ad);
        }

        @Override
        public void openAD(AdInfo ad, ImpressionCallback callback) {
            bindAd(ad);
        }
    }

    public class RewardVideoAgent extends AdTracker {
        @Override
        public void trackImpression(AdInfo ad) {
            ad.setState(AdInfo.STATE_LOADING);
            rewardVideos.loadAd(ad);
        }

        @Override
        public void trackClick(AdInfo ad) {
            rewardVideos.showAd(ad, MimoAdDispatcher.this);
        }

        @Override
        public void trackClose(AdInfo ad) {
            rewardVideos.destroyAd(ad);
        }
    }

    /** Native ads of the several kinds: each loads its data through MiMo's feed ads. */
    public class MsgAgent extends AdPlayer {
        @Override
        public void playAd(AdInfo ad) {
            AdManager2.getInstance().load(ad);
        }

        @Override
        public void pauseAd(AdInfo ad) {
            AdManager2.getInstance().load(ad);
        }

        @Override
        public void resumeAd(AdInfo ad) {
            AdManager2.getInstance().load(ad);
        }

        @Override
        public void stopAd(AdInfo ad) {
            AdManager2.getInstance().load(ad);
        }

        @Override
        public void skipAd(AdInfo ad) {
            AdManager2.getInstance().load(ad);
        }
    }

    /** Interstitials drawn by the app: loaded as native ads, opened and closed as native views. */
    public class InterstitialAgent extends AdEventHandler {
        @Override
        public void onShow(AdInfo ad) {
            AdManager2.getInstance().load(ad);
        }

        @Override
        public void onHide(AdInfo ad) {
            AdManager2.getInstance().load(ad);
        }

        @Override
        public void onBind(AdInfo ad) {
            nativeAds.dispatchNativeAd(ad, MimoAdDispatcher.this);
        }

        @Override
        public void onDismiss(AdInfo ad) {
            nativeAds.dispatchNativeAd(ad, MimoAdDispatcher.this);
        }

        @Override
        public void onUnbind(AdInfo ad) {
            nativeAds.closeNativeAD(ad.getAdCode());
        }

        @Override
        public void onClick(AdInfo ad) {
            nativeAds.closeNativeAD(ad.getAdCode());
        }
    }

    public class BannerAgent extends AdPresenter {
        @Override
        public void refreshAd(AdInfo ad) {
            banners.scheduleLoad(ad, MimoAdDispatcher.this);
        }

        @Override
        public void renderAd(AdInfo ad) {
            banners.scheduleLoad(ad, MimoAdDispatcher.this);
        }

        @Override
        public void showAd(AdInfo ad, ImpressionCallback callback) {
            banners.loadBanner(ad, MimoAdDispatcher.this);
        }

        @Override
        public void closeAd(AdInfo ad) {
            banners.release(ad);
        }
    }
}

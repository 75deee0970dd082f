package app.ad.reward.cache;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;

import ad.core.AdCallbackHolder;
import ad.core.AdPresenter;
import ad.core.AdTracker;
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

    public static MimoAdDispatcher getInstance() {
        return INSTANCE;
    }

    public MimoAdDispatcher() {
        baseSplashAgent = new SplashAgent();
        baseRewardVideoAgent = new RewardVideoAgent();
        baseBannerAgent = new BannerAgent();
        baseInitAgent = new InitAgent();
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
        banners.configure();
        loadAdSource(adConfig);
        openSplash(SPLASH, getName(), adConfig.getValue(SPLASH), "");
        return true;
    }

    /** The ad at the game's position name; the ad config gives its placement id. */
    public AdInfo getAd(String name) {
        AdInfo ad = ads.get(name);
        if (ad == null) {
            ad = addAd(new AdInfo(name, name, adConfig.getValue(name)));
        }
        return ad;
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
    }

    @Override
    public void onRewarded(AdInfo ad, EventPayload payload) {
    }

    public void openAd(String name) {
        loadAndShowAD(getAd(name));
    }

    /** The ad config changed: the known ads that are not ready load again. */
    public void updateConfig() {
        loadAdSource(adConfig);
        for (AdInfo ad : ads.values()) {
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

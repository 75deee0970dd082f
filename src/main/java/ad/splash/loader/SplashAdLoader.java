/*
 * Loads a full-screen splash ad through the MMAdSplash SDK and passes its lifecycle on to a bound
 * AdInfo host. bindAndLoad or bindHost stores the host, then loadAd finds an Activity, builds and
 * attaches a FrameLayout container, configures the request and starts the load. The SDK callbacks
 * report show, click, close and error to the host, or through static AdInfo.reportEvent keyed by
 * adUnitId when no host is bound. A missing Activity, a dismiss, a skip and an error all end in
 * closeSplash, which releases the host's slot and destroys the container. One lazily created
 * instance is shared, and each load overwrites its host, adUnitId and container fields.
 */
package ad.splash.loader;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.splashad.MMAdSplash;

import app.ad.reward.cache.ActivityProvider;
import app.ad.reward.cache.AdInfo;
import app.ad.reward.cache.AdManager;
import app.ad.reward.cache.AdSlotRegistry;
import app.cache.stats.AdStatsReporter;
import app.config.remote2.AppConfigProvider;
import app.cache.disk.file.setup.AppContextHolder;
import app.core.support.ui.util.Logger2;
import app.core.support.ui.view.AdRegistry;

/**
 * 开屏广告加载器
 *
 * @see AdInfo
 * @see ActivityProvider
 */
public class SplashAdLoader {

    /**
     * Used as the prefix of every log message this class writes.
     */
    public String TAG = Base64DecryptUtils.decrypt(new byte[]{}, 200);
    /**
     * Filled on the first getInstance call and reused after that.
     */
    public static SplashAdLoader instance;
    /**
     * Only set once loadAd has found an Activity, so the no-Activity branch reports the previous
     * load's value, or null on the first load.
     */
    public String adUnitId;
    /**
     * When this is null, every callback falls back to the static AdInfo.reportEvent path.
     */
    public AdInfo host;  // 绑定的 AdInfo 实例
    /**
     * Replaced on each load that finds an Activity; closeSplash destroys whichever container is
     * current.
     */
    public FrameLayout container;  // 广告容器

    /**
     * 绑定 AdInfo 并加载广告
     *
     * @param host    绑定的 AdInfo 实例
     * @param activityProvider Activity 提供者（可选，null 表示使用 AppContextHolder）
     */
    public void bindAndLoad(AdInfo host, ActivityProvider activityProvider) {
        // Must be assigned before loadAd, because its failure branch and all callbacks read this
        // field rather than a parameter.
        this.host = host;
        loadAd(host.getUnitId(), activityProvider);
    }

    /**
     * 绑定 AdInfo 并加载广告（Activity 从 AppContextHolder 获取）
     *
     * @param host 绑定的 AdInfo 实例
     */
    public void bindHost(AdInfo host) {
        // Passing a null provider makes loadAd get both the Activity and the mounting point from
        // the shared holders.
        this.host = host;
        loadAd(host.getUnitId(), null);
    }

    /**
     * 解除绑定的 AdInfo（空实现）
     *
     * @param host 要解除绑定的 AdInfo 实例
     */
    public void unbind(AdInfo host) {
    }

    /**
     * 加载开屏广告
     *
     * @param unitId 广告单元 ID
     */
    public final void loadAd(String unitId, ActivityProvider activityProvider) {
        // 获取 Activity 实例
        // 优先级：ActivityProvider > AppContextHolder
        Activity activity;
        // A non-null provider wins; only without one is AppContextHolder asked for the Activity.
        if (activityProvider != null) {
            activity = activityProvider.getActivity();
        } else {
            activity = AppContextHolder.getInstance().getActivity();
        }

        // Without an Activity no MMAdSplash can be built, so the load is reported as failed and
        // the splash is closed at once.
        if (activity == null) {
            // Activity 不存在时的处理
            // 如果有 host，上报加载失败事件
            if (host != null) {
                host.onError(
                    Base64DecryptUtils.decrypt(new byte[]{}, 205),
                    HexDecryptUtils.decrypt(new byte[]{}, 195),
                    "",
                    ""
                );
            } else {
                // 没有 host 时通过静态事件上报
                AdInfo.reportEvent(HexDecryptUtils.decrypt(new byte[]{}, 180), AdInfo.AdEventType.ERROR, adUnitId);
            }
            closeSplash();
            return;
        }

        // Kept on the field because the callbacks fire later and report this id.
        this.adUnitId = unitId;
        Logger2.logInfo(Base64DecryptUtils.decrypt(new byte[]{}, 246), TAG + Base64DecryptUtils.decrypt(new byte[]{}, 58) + adUnitId);

        MMAdSplash mAdSplash = new MMAdSplash(activity, adUnitId);
        MMAdConfig adConfig = new MMAdConfig();
        // Requests a 1080x1920 portrait creative and gives the SDK 6000 ms (6 s) to deliver it.
        adConfig.imageHeight = 1920;
        adConfig.imageWidth = 1080;
        adConfig.supportDeeplink = true;
        adConfig.splashAdTimeOut = 6000;
        adConfig.setSplashActivity(activity);
        container = new FrameLayout(activity);
        // If attaching throws, for example when getContainer returns null, the exception is
        // printed and the load still runs, but setSplashContainer and sloganColor are then
        // skipped.
        try {

            // 有 ActivityProvider 时由其挂载容器，否则挂到 AdManager 提供的公共容器
            if (activityProvider != null) {
                // The provider decides where the container goes in its own layout.
                activityProvider.attachView(container,Base64DecryptUtils.decrypt(new byte[]{}, 35));
            } else {
                // Any view from the config provider is added first, filling the container, so
                // content added later draws on top of it.
                View view = AppConfigProvider.getInstance().createView(AppContextHolder.getInstance().getContext(), false);
                if (view != null) {
                    container.addView(view,new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                }
                ViewGroup decorFrameLayout = AdManager.getInstance().getContainer(Base64DecryptUtils.decrypt(new byte[]{}, 163));
                decorFrameLayout.addView(container,new ViewGroup.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            }
            adConfig.setSplashContainer(container);
            adConfig.sloganColor = Color.WHITE;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        Logger2.logEvent(HexDecryptUtils.decrypt(new byte[]{}, 167), TAG + HexDecryptUtils.decrypt(new byte[]{}, 171));
        // The listener reads host and adUnitId from the fields when each callback fires, so a
        // later bind or load changes what these callbacks report.
        mAdSplash.load(adConfig, new MMAdSplash.SplashAdInteractionListener() {
            @Override
            public void onAdShow() {
                Logger2.logEvent(HexDecryptUtils.decrypt(new byte[]{}, 146), TAG + HexDecryptUtils.decrypt(new byte[]{}, 20));
                // 上报统计数据
                AdStatsReporter.increaseShowCount();
                // Gets the host even when it is null, unlike the calls below.
                AdStatsReporter.reportShow(host);
                if (host != null) {
                    // Shown and show-end are both signalled as soon as the ad appears; no later
                    // callback marks the end.
                    host.onShown();
                    host.onShowEnd();
                } else {
                    // 没有 host 时通过静态事件上报
                    AdInfo.reportEvent(HexDecryptUtils.decrypt(new byte[]{}, 142), AdInfo.AdEventType.SHOW, adUnitId);
                    AdInfo.reportEvent(HexDecryptUtils.decrypt(new byte[]{}, 226), AdInfo.AdEventType.SHOW_DONE, adUnitId);
                }
            }

            @Override
            public void onAdClicked() {
                Logger2.logEvent(HexDecryptUtils.decrypt(new byte[]{}, 63), TAG + Base64DecryptUtils.decrypt(new byte[]{}, 118));
                if (host != null) {
                    host.onClick();
                } else {
                    // 没有 host 时通过静态事件上报
                    AdInfo.reportEvent(Base64DecryptUtils.decrypt(new byte[]{}, 143), AdInfo.AdEventType.CLICK, adUnitId);
                }
            }

            @Override
            public void onAdDismissed() {
                Logger2.logEvent(HexDecryptUtils.decrypt(new byte[]{}, 131), TAG + HexDecryptUtils.decrypt(new byte[]{}, 106));
                if (host != null) {
                    host.onClose();
                }
                closeSplash();
            }

            @Override
            public void onAdSkip() {
                Logger2.logEvent(HexDecryptUtils.decrypt(new byte[]{}, 214), TAG + HexDecryptUtils.decrypt(new byte[]{}, 192));
                // A skip is handled exactly like a dismiss: the host is closed, then the splash is
                // torn down.
                if (host != null) {
                    host.onClose();
                }
                closeSplash();
            }

            @Override
            public void onError(MMAdError mmAdError) {
                Logger2.logEvent(HexDecryptUtils.decrypt(new byte[]{}, 33), TAG + HexDecryptUtils.decrypt(new byte[]{}, 76) + mmAdError.errorCode + Base64DecryptUtils.decrypt(new byte[]{}, 62) + mmAdError.externalErrorCode + HexDecryptUtils.decrypt(new byte[]{}, 16) + mmAdError.errorMessage);
                if (host != null) {
                    // The SDK's errorCode goes in the third argument, and the external code plus
                    // the message are joined into the fourth.
                    host.onError(
                        HexDecryptUtils.decrypt(new byte[]{}, 117),
                        "",
                        String.valueOf(mmAdError.errorCode),
                        Base64DecryptUtils.decrypt(new byte[]{}, 228) + mmAdError.externalErrorCode + HexDecryptUtils.decrypt(new byte[]{}, 171) + mmAdError.errorMessage
                    );
                } else {
                    // 没有 host 时通过静态事件上报
                    AdInfo.reportEvent(HexDecryptUtils.decrypt(new byte[]{}, 199), AdInfo.AdEventType.ERROR, adUnitId);
                }
                closeSplash();
            }
        });

    }

    public final void closeSplash() {
        // With a host, its slot is unregistered before it is hidden; without one, only a close
        // event is reported.
        if (host != null) {
            // 注销 host 对应的 AdSlot
            AdSlotRegistry.getInstance().unregister(host.getSlotId());
            // 通知 host 隐藏
            host.hide();
        } else {
            // 没有 host 时通过静态事件上报
            AdInfo.reportEvent(HexDecryptUtils.decrypt(new byte[]{}, 242), AdInfo.AdEventType.CLOSE, adUnitId);
        }
        // Runs in both branches; container is still null if no load has reached the point where it
        // is created.
        AdRegistry.destroyView(container);
    }

    public static SplashAdLoader getInstance() {
        if (instance == null) {
            instance = new SplashAdLoader();
        }
        return instance;
    }
}

/*
 * Loads, shows and tears down rewarded video ads through the mediation SDK, reporting each stage
 * to an AdInfo callback object. loadAd builds an MMAdConfig sized to the app's configured
 * orientation. When the SDK delivers an ad, loadAd stores it in adMap under the AdInfo's ad id,
 * and showAd later looks it up by that same id, so a load must complete before a show can succeed.
 * During playback the reward and video-complete callbacks set the shared rewardGranted flag. On
 * close, removeAd reads that flag to choose between onReward and onError, then fires onClose and
 * drops the map entry.
 */
package ad.splash.loader;

import android.app.Activity;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdReward;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdRewardVideo;
import com.xiaomi.ad.mediation.rewardvideoad.MMRewardVideoAd;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import app.core.support.ui.util.Logger2;
import app.config.remote2.AppConfigProvider;
import app.cache.disk.file.setup.AppContextHolder;
import app.cache.stats.AdStatsReporter;
import app.ad.reward.cache.AdInfo;
import app.ad.reward.cache.ActivityProvider;

public class RewardVideoAdManager {
    /**
     * Prefix prepended to every log message this class writes.
     */
    public String logTag = HexDecryptUtils.decrypt(new byte[]{}, 133);
    /**
     * Loaded ads keyed by AdInfo.getAdId(); a key may map to null after destroyAd, which showAd
     * treats the same as having no ad.
     */
    public HashMap<Integer, MMRewardVideoAd> adMap = new HashMap<>();
    /**
     * One flag for the whole manager, not one per ad: showAd clears it before each show, the
     * reward or video-complete callback sets it, and removeAd reads it on close.
     */
    public boolean rewardGranted;

    /**
     * Returns true whatever parameters are passed, so callers always see this loader as available.
     */
    public boolean isEnabled(final String... extraParams) {
        return true;
    }

    /**
     * Finishes a shown ad by reporting the reward outcome, then onClose, then forgetting the ad.
     * The outcome must be decided from rewardGranted before the close is signalled. A null AdInfo
     * does nothing.
     */
    public void removeAd(final AdInfo adServerInfo) {
        if (adServerInfo == null) {
            return;
        }
        // Example: if onAdVideoComplete fired before the close, the flag is true and onReward is
        // sent; if the user closed after a skip with no reward callback, onError is sent instead.
        if (rewardGranted) {
            adServerInfo.onReward();
        } else {
            adServerInfo.onError(HexDecryptUtils.decrypt(new byte[]{}, 134),
                    Base64DecryptUtils.decrypt(new byte[]{}, 147), "", "");
        }
        String logMsg = logTag + HexDecryptUtils.decrypt(new byte[]{}, 168) + rewardGranted;
        Logger2.info(Base64DecryptUtils.decrypt(new byte[]{}, 59), logMsg);
        adServerInfo.onClose();
        // Removes through the iterator rather than adMap.remove, so the entry is dropped during
        // traversal without a ConcurrentModificationException. Keys in a HashMap are unique, so at
        // most one entry matches the id.
        if (adMap != null && adMap.size() > 0) {
            Iterator<Map.Entry<Integer, MMRewardVideoAd>> iter = adMap.entrySet().iterator();
            while (iter.hasNext()) {
                Map.Entry<Integer, MMRewardVideoAd> entry = iter.next();
                if (entry.getKey().intValue() == adServerInfo.getAdId()) {
                    iter.remove();
                }
            }
        }
    }

    /**
     * Starts an asynchronous load whose results arrive on the listener below, which stores the ad
     * for showAd. Fails at once with onError when no Activity is available, because both the SDK
     * object and the config need it.
     */
    public void loadAd(final AdInfo adController) {
        Activity context = AppContextHolder.getInstance().getActivity();
        if(context == null){
            String logMsg = logTag + Base64DecryptUtils.decrypt(new byte[]{}, 182);
            Logger2.error(Base64DecryptUtils.decrypt(new byte[]{}, 217), logMsg);
            adController.onError(HexDecryptUtils.decrypt(new byte[]{}, 203),
                    HexDecryptUtils.decrypt(new byte[]{}, 187), "", "");
            return;
        }
        // The SDK object is built from the Application rather than the Activity, with the unit id
        // taken from the AdInfo.
        MMAdRewardVideo adRewardVideo = new MMAdRewardVideo(context.getApplication(), adController.getUnitId());
        String logMsg = logTag + Base64DecryptUtils.decrypt(new byte[]{}, 11);
        Logger2.info(Base64DecryptUtils.decrypt(new byte[]{}, 238), logMsg);
        MMAdConfig mmAdConfig = new MMAdConfig();
        mmAdConfig.imageWidth = 1080;
        mmAdConfig.imageHeight = 1920;
        // Reward metadata passed to the SDK: a count of 5 plus a fixed reward name and user id.
        mmAdConfig.rewardCount = 5;
        mmAdConfig.rewardName = HexDecryptUtils.decrypt(new byte[]{}, 156);
        mmAdConfig.userId = HexDecryptUtils.decrypt(new byte[]{}, 105);
        boolean landscape = false;
        // 0 表示横屏
        if (AppConfigProvider.getInstance().getOrientation() == 0) {
            landscape = true;
        }
        // Both branches overwrite the default sizes set above. Orientation 0 gives a horizontal
        // video with image and view 1920 wide by 1080 high; any other value gives a vertical video
        // 1080 by 1920.
        if (landscape) {
            mmAdConfig.videoOrientation = MMAdConfig.Orientation.ORIENTATION_HORIZONTAL;
            mmAdConfig.imageHeight = 1080;
            mmAdConfig.imageWidth = 1920;
            mmAdConfig.viewHeight = 1080;
            mmAdConfig.viewWidth = 1920;
        } else {
            mmAdConfig.videoOrientation = MMAdConfig.Orientation.ORIENTATION_VERTICAL;
            mmAdConfig.imageHeight = 1920;
            mmAdConfig.imageWidth = 1080;
            mmAdConfig.viewHeight = 1920;
            mmAdConfig.viewWidth = 1080;
        }
        // The Activity is also handed to the config for the SDK's reward video screen.
        mmAdConfig.setRewardVideoActivity(context);

        adRewardVideo.load(mmAdConfig, new MMAdRewardVideo.RewardVideoAdListener() {
            @Override
            public void onRewardVideoAdLoadError(MMAdError error) {

                // Load failures are forwarded to onLoadError with the SDK error code as its own
                // argument, while the external code and message are joined into the last argument.
                String logMsg = logTag + Base64DecryptUtils.decrypt(new byte[]{}, 110) + error.errorCode
                        + HexDecryptUtils.decrypt(new byte[]{}, 123) + error.externalErrorCode
                        + Base64DecryptUtils.decrypt(new byte[]{}, 191) + error.errorMessage;
                Logger2.error(Base64DecryptUtils.decrypt(new byte[]{}, 172), logMsg);
                adController.onLoadError(HexDecryptUtils.decrypt(new byte[]{}, 201), "", "" + error.errorCode,
                        Base64DecryptUtils.decrypt(new byte[]{}, 46) + error.externalErrorCode
                                + HexDecryptUtils.decrypt(new byte[]{}, 164) + error.errorMessage);
            }

            @Override
            public void onRewardVideoAdLoaded(MMRewardVideoAd rewardVideoAd) {
                String logMsg = logTag + HexDecryptUtils.decrypt(new byte[]{}, 133);
                Logger2.info(Base64DecryptUtils.decrypt(new byte[]{}, 194), logMsg);
                // Stored before onLoaded and onAdReady, so a showAd triggered from those callbacks
                // already finds the ad. A second load with the same id replaces the earlier entry.
                adMap.put(adController.getAdId(), rewardVideoAd);
                adController.onLoaded();
                adController.onAdReady();
            }

        });
    }

    /**
     * Destroys a stored ad and leaves its key mapped to null, so a later showAd for that id
     * reports an error instead of showing. Exceptions, including one from a null AdInfo, are
     * caught and do not reach the caller.
     */
    public void destroyAd(final AdInfo adController) {
        try {
            int id = adController.getAdId();
            MMRewardVideoAd ad = adMap.get(id);
            if (ad != null) {
                adMap.put(id, null);
                ad.destroy();
            }
        } catch (Exception ex) {

        }
    }

    /**
     * Shows a previously loaded ad on the current top Activity. The Activity check runs first, so
     * with no Activity the caller gets onError even if an ad is stored.
     */
    public void showAd(final AdInfo adController, final ActivityProvider eventTracker) {
        MMRewardVideoAd rewardVideoAd = adMap.get(adController.getAdId());
        Activity context = AppContextHolder.getInstance().getTopActivity();
        if(context == null){
            String logMsg = logTag + Base64DecryptUtils.decrypt(new byte[]{}, 250);
            Logger2.error(HexDecryptUtils.decrypt(new byte[]{}, 156), logMsg);
            adController.onError(HexDecryptUtils.decrypt(new byte[]{}, 132),
                    HexDecryptUtils.decrypt(new byte[]{}, 100), "", "");
            return;
        }
        if (rewardVideoAd != null) {
            // Reset here so a reward from an earlier show cannot carry over into this show's
            // close.
            rewardGranted = false;
            rewardVideoAd.setInteractionListener(new MMRewardVideoAd.RewardVideoAdInteractionListener() {
                @Override
                public void onAdClicked(MMRewardVideoAd ad) {
                    String logMsg = logTag + HexDecryptUtils.decrypt(new byte[]{}, 3);
                    Logger2.info(HexDecryptUtils.decrypt(new byte[]{}, 153), logMsg);
                    adController.onClick();
                }

                @Override
                public void onAdShown(MMRewardVideoAd ad) {
                    String logMsg = logTag + HexDecryptUtils.decrypt(new byte[]{}, 68);
                    Logger2.info(HexDecryptUtils.decrypt(new byte[]{}, 152), logMsg);
                    adController.onShown();
                    // Each show increments the global show count and reports the show for this
                    // AdInfo.
                    AdStatsReporter.increaseShowCount();
                    AdStatsReporter.reportShow(adController);
                }

                @Override
                public void onAdClosed(MMRewardVideoAd ad) {
                    String logMsg = logTag + Base64DecryptUtils.decrypt(new byte[]{}, 248);
                    Logger2.info(Base64DecryptUtils.decrypt(new byte[]{}, 10), logMsg);
                    // Closing drives the whole wrap-up: the reward outcome, onClose and removal
                    // from adMap all happen in removeAd.
                    removeAd(adController);
                }

                @Override
                public void onAdError(MMRewardVideoAd ad, MMAdError error) {
                    String logMsg = logTag + HexDecryptUtils.decrypt(new byte[]{}, 85) + error.errorCode
                            + HexDecryptUtils.decrypt(new byte[]{}, 159) + error.externalErrorCode
                            + HexDecryptUtils.decrypt(new byte[]{}, 134) + error.errorMessage;
                    Logger2.error(Base64DecryptUtils.decrypt(new byte[]{}, 171), logMsg);
                    // Playback errors go to onError with the same argument layout as load errors.
                    // The ad stays in adMap, because only removeAd removes entries.
                    adController.onError(HexDecryptUtils.decrypt(new byte[]{}, 232), "", "" + error.errorCode,
                            HexDecryptUtils.decrypt(new byte[]{}, 120) + error.externalErrorCode
                                    + Base64DecryptUtils.decrypt(new byte[]{}, 78) + error.errorMessage);
                }

                @Override
                public void onAdReward(MMRewardVideoAd ad, MMAdReward reward) {
                    String logMsg = logTag + Base64DecryptUtils.decrypt(new byte[]{}, 205);
                    Logger2.info(Base64DecryptUtils.decrypt(new byte[]{}, 42), logMsg);
                    // Either this callback or onAdVideoComplete is enough to grant the reward on
                    // close.
                    rewardGranted = true;
                }

                @Override
                public void onAdVideoComplete(MMRewardVideoAd ad) {
                    String logMsg = logTag + HexDecryptUtils.decrypt(new byte[]{}, 147);
                    Logger2.info(Base64DecryptUtils.decrypt(new byte[]{}, 91), logMsg);
                    rewardGranted = true;
                }

                @Override
                public void onAdVideoSkipped(MMRewardVideoAd ad) {
                    // A skip only logs and leaves rewardGranted unchanged, so the close after a
                    // skip grants the reward only if a reward or complete callback already
                    // arrived.
                    String logMsg = logTag + HexDecryptUtils.decrypt(new byte[]{}, 217);
                    Logger2.info(HexDecryptUtils.decrypt(new byte[]{}, 203), logMsg);
                }
            });
            rewardVideoAd.showAd(context);
        } else {
            // Reached when nothing was loaded for this id, or when destroyAd left a null entry.
            String logMsg = logTag + Base64DecryptUtils.decrypt(new byte[]{}, 31);
            Logger2.error(HexDecryptUtils.decrypt(new byte[]{}, 109), logMsg);
            adController.onError(Base64DecryptUtils.decrypt(new byte[]{}, 82),
                    Base64DecryptUtils.decrypt(new byte[]{}, 47), "", "");
        }
    }
}

// Stand-in for Xiaomi's MiMo ad mediation SDK: the reward-video loader.
package com.xiaomi.ad.mediation.rewardvideoad;

import android.app.Application;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.MMAds;

public class MMAdRewardVideo {
    public interface RewardVideoAdListener {
        void onRewardVideoAdLoadError(MMAdError error);
        void onRewardVideoAdLoaded(MMRewardVideoAd ad);
    }

    private final String slotId;

    public MMAdRewardVideo(Application application, String slotId) {
        this.slotId = slotId;
    }

    /**
     * The config is not read here, and only an empty or null slot id fails, while an SDK load can
     * also fail when no ad is available.
     */
    public void load(MMAdConfig config, final RewardVideoAdListener listener) {
        final MMAdError error = MMAds.loadError(slotId);
        MMAds.post(new Runnable() {
            @Override
            public void run() {
                if (error != null) {
                    listener.onRewardVideoAdLoadError(error);
                } else {
                    listener.onRewardVideoAdLoaded(new MMRewardVideoAd());
                }
            }
        });
    }
}

// Stand-in for Xiaomi's MiMo ad mediation SDK: the banner loader.
package com.xiaomi.ad.mediation.bannermimo;

import android.app.Activity;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.MMAds;

import java.util.Collections;
import java.util.List;

public class MMAdBanner {
    public interface BannerAdListener {
        void onBannerAdLoadError(MMAdError error);
        void onBannerAdLoaded(List<MMBannerAd> ads);
    }

    private final String slotId;
    private static int triggers;

    public MMAdBanner(Activity activity, String slotId) {
        this.slotId = slotId;
    }

    public void onCreate() {
    }

    public String generateTriggerId() {
        return "trigger-" + (++triggers);
    }

    /**
     * Here a load fails only for an empty or null slot id, while the SDK's load can also fail when
     * no ad is served.
     */
    public void load(final MMAdConfig config, final BannerAdListener listener) {
        final MMAdError error = MMAds.loadError(slotId);
        MMAds.post(new Runnable() {
            @Override
            public void run() {
                if (error != null) {
                    listener.onBannerAdLoadError(error);
                } else {
                    listener.onBannerAdLoaded(Collections.singletonList(new MMBannerAd(config)));
                }
            }
        });
    }
}

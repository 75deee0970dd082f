// Stand-in for Xiaomi's MiMo ad mediation SDK: the splash ad. It shows in the given container and is dismissed.
package com.xiaomi.ad.mediation.splashad;

import android.app.Activity;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.MMAds;

public class MMAdSplash {
    public interface SplashAdInteractionListener {
        void onAdShow();
        void onAdClicked();
        void onAdDismissed();
        void onAdSkip();
        void onError(MMAdError error);
    }

    private final String slotId;

    public MMAdSplash(Activity activity, String slotId) {
        this.slotId = slotId;
    }

    /**
     * The config, its container included, is never read here, so nothing is drawn on screen,
     * unlike the SDK, which shows the splash in that container.
     */
    public void load(MMAdConfig config, final SplashAdInteractionListener listener) {
        final MMAdError error = MMAds.loadError(slotId);
        MMAds.post(new Runnable() {
            @Override
            public void run() {
                if (error != null) {
                    listener.onError(error);
                    return;
                }
                listener.onAdShow();
                listener.onAdDismissed();
            }
        });
    }
}

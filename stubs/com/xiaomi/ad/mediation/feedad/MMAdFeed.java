// Stand-in for Xiaomi's MiMo ad mediation SDK: the native (feed) ad loader. Its ads carry plain text and a
// plain image; no real ad is fetched.
package com.xiaomi.ad.mediation.feedad;

import android.content.Context;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.MMAds;

import java.util.Collections;
import java.util.List;

public class MMAdFeed {
    public interface FeedAdListener {
        void onFeedAdLoadError(MMAdError error);
        void onFeedAdLoaded(List<MMFeedAd> ads);
    }

    private final String slotId;

    public MMAdFeed(Context context, String slotId) {
        this.slotId = slotId;
    }

    public void load(MMAdConfig config, final FeedAdListener listener) {
        final MMAdError error = MMAds.loadError(slotId);
        MMAds.post(new Runnable() {
            @Override
            public void run() {
                if (error != null) {
                    listener.onFeedAdLoadError(error);
                } else {
                    listener.onFeedAdLoaded(Collections.singletonList(new MMFeedAd(slotId)));
                }
            }
        });
    }
}

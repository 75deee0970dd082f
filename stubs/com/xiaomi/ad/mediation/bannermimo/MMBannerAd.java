// Stand-in for Xiaomi's MiMo ad mediation SDK: a loaded banner. Shown, it puts a plain view in its container.
package com.xiaomi.ad.mediation.bannermimo;

import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;

import com.xiaomi.ad.mediation.MMAdConfig;

public class MMBannerAd {
    public interface AdBannerActionListener {
        void onAdDismissed();
        void onAdClicked();
        void onAdRenderFail(int error, String msg);
        void onAdShow();
    }

    private final MMAdConfig config;

    MMBannerAd(MMAdConfig config) {
        this.config = config;
    }

    public void show(AdBannerActionListener listener) {
        if (config.container == null) {
            listener.onAdRenderFail(-1, "no banner container");
            return;
        }
        View view = new View(config.container.getContext());
        view.setBackgroundColor(Color.rgb(0x33, 0x99, 0xff));
        config.container.addView(view, new FrameLayout.LayoutParams(config.viewWidth, config.viewHeight));
        // Only onAdShow or onAdRenderFail is ever called here, and onAdClicked and onAdDismissed
        // never fire, unlike a real banner that the user can tap or close.
        listener.onAdShow();
    }
}

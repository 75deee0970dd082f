package app.core.ad.render.image;

import android.app.Activity;
import android.view.View;

import ad.ui.card.render.AdView;
import ad.ui.card.render.image.NativeAdCard;
import ad.ui.card.render.nativeview.ApproveDialog;
import app.ad.reward.cache.ActivityProvider;

/**
 * The full-screen ad: the ad's card, and its bottom bar.
 */
public class AdController {
    private final NativeAdCard adView;
    private final ApproveDialog bottomView;

    public AdController(Activity activity, AdView ad) {
        adView = new NativeAdCard(activity, ad);
        bottomView = new ApproveDialog(activity, ad);
    }

    /** Shows the ad through the provider, which puts it on its screen. */
    public void setActivityProvider(ActivityProvider provider) {
        adView.bindAd(provider);
    }

    public View getBottomView() {
        return bottomView;
    }

    public void close() {
        bottomView.closeAd();
        adView.closeAd();
    }
}

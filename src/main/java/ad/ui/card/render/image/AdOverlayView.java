/*
 * Shows the ads of one slot group side by side in a LinearLayout. The constructor makes one
 * NativeAdView3 for each ad of the group whose data is already loaded. bindAd binds every child
 * through a provider that adds the child's view to this layout with equal weight, and only then
 * hands this layout to the outer provider. closeAd closes the children, detaches this view and
 * notifies the close listener.
 */
package ad.ui.card.render.image;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import ad.nativead.view.AdCloseListener;
import ad.nativead.view.NativeAdController;
import ad.ui.card.controller.AdManager2;
import ad.ui.card.render.AdContainer;
import ad.ui.card.render.AdView;
import app.ad.reward.cache.ActivityProvider;
import app.ad.reward.cache.AdInfo;

/**
 * The ads of one group shown side by side, each in its own template view.
 */
public class AdOverlayView extends LinearLayout implements NativeAdController {
    private final String group;
    private final List<NativeAdView3> views = new ArrayList<>();
    private AdCloseListener closeListener;

    public AdOverlayView(Context context, String group) {
        super(context);
        this.group = group;
        // An ad whose data has not loaded gets null from buildContainer and is left out. The group
        // shows only what was loaded when this view was built.
        for (AdInfo ad : AdManager2.getInstance().queryAds(group)) {
            AdContainer container = AdManager2.getInstance().buildContainer(ad);
            if (container != null) {
                views.add(new NativeAdView3(context, (AdView) container));
            }
        }
    }

    @Override
    public void onClick() {
    }

    @Override
    public void setOnCloseListener(AdCloseListener l) {
        closeListener = l;
    }

    @Override
    public void closeAd() {
        // Children are closed and the list is cleared. A second closeAd therefore only detaches
        // this view and notifies the listener again.
        for (NativeAdView3 view : views) {
            view.closeAd();
        }
        views.clear();
        if (getParent() instanceof android.view.ViewGroup) {
            ((android.view.ViewGroup) getParent()).removeView(this);
        }
        if (closeListener != null) {
            closeListener.onClose();
        }
    }

    @Override
    public void bindAd(final ActivityProvider provider) {
        ActivityProvider inside = new ActivityProvider() {
            @Override
            public Activity getActivity() {
                return provider.getActivity();
            }

            @Override
            public void attachView(View view, String adId) {
                // Width 0 with weight 1 gives each child an equal share of the row. The adId
                // argument is not used.
                addView(view, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            }
        };
        for (NativeAdView3 view : views) {
            view.bindAd(inside);
        }
        // The children are bound before this layout is attached, so it is already filled when
        // placed.
        provider.attachView(this, group);
    }
}

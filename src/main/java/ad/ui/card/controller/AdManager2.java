package ad.ui.card.controller;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.feedad.MMAdFeed;
import com.xiaomi.ad.mediation.feedad.MMFeedAd;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import ad.ui.card.render.AccountApi;
import ad.ui.card.render.AdContainer;
import ad.ui.card.render.AdView;
import app.ad.reward.cache.ActivityProvider;
import app.ad.reward.cache.AdInfo;
import app.ad.reward.cache.MimoAdDispatcher;
import app.cache.disk.file.setup.AppContextHolder;

/**
 * The native ads: loads each through MiMo's feed ads and builds the data its view shows.
 */
public class AdManager2 {
    private static final AdManager2 INSTANCE = new AdManager2();
    private final HashMap<Integer, MMFeedAd> loaded = new HashMap<>();

    public static AdManager2 getInstance() {
        return INSTANCE;
    }

    public void load(final AdInfo ad) {
        Context context = AppContextHolder.getInstance().getContext();
        new MMAdFeed(context, ad.getUnitId()).load(new MMAdConfig(), new MMAdFeed.FeedAdListener() {
            @Override
            public void onFeedAdLoadError(MMAdError error) {
                ad.onLoadError("", error.externalErrorCode, String.valueOf(error.errorCode), error.errorMessage);
            }

            @Override
            public void onFeedAdLoaded(List<MMFeedAd> ads) {
                loaded.put(ad.getAdId(), ads.get(0));
                ad.onLoaded();
            }
        });
    }

    /** The loaded native ad's data, for its view; null when none is loaded. Once drawn, a tap on it is its click. */
    public AdContainer buildContainer(final AdInfo ad) {
        final MMFeedAd feedAd = loaded.get(ad.getAdId());
        if (feedAd == null) {
            return null;
        }
        AdView adView = new AdView(AppContextHolder.getInstance().getContext(), ad);
        adView.setLayoutListener(new AdContainer.LayoutListener() {
            @Override
            public void onLayout(AccountApi holder, List<View> adViews, FrameLayout.LayoutParams params) {
                feedAd.registerView(AppContextHolder.getInstance().getContext(), (ViewGroup) holder.getView(), adViews, params, new MMFeedAd.FeedAdInteractionListener() {
                    @Override
                    public void onAdClicked(MMFeedAd clicked) {
                        ad.onClick();
                        MimoAdDispatcher.getInstance().nativeAds.eventCallBack(ad.getAdId(), 1, clicked);
                    }
                });
            }
        });
        adView.setAdId(feedAd.getTitle());
        adView.setAdTitle(feedAd.getTitle());
        adView.setBody(feedAd.getDescription());
        adView.setAdUrl(feedAd.getCTAText());
        adView.setFrameBitmap(feedAd.getImage());
        return adView;
    }

    public ActivityProvider createProvider(AdInfo ad) {
        return MimoAdDispatcher.getInstance();
    }

    public AdInfo findController(int adId) {
        for (AdInfo ad : MimoAdDispatcher.getInstance().ads.values()) {
            if (ad.getAdId() == adId) {
                return ad;
            }
        }
        return null;
    }

    /** The ads shown together as one group: those whose slot code is the group's. */
    public List<AdInfo> queryAds(String group) {
        List<AdInfo> ads = new ArrayList<>();
        for (AdInfo ad : MimoAdDispatcher.getInstance().ads.values()) {
            if (ad.getSlotId().equals(group)) {
                ads.add(ad);
            }
        }
        return ads;
    }
}

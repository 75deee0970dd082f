package ad.core;

import ad.sdk.ads.model.AdEvent;
import ad.sdk.ads.model.AdInfo;

public abstract class AdController extends AdBase {
    public AdCallbackHolder callbackHolder;

    public abstract void trackEvent(String category, String action, String label, String value);
    public abstract void bindAd(AdInfo controller);
    public abstract void unbindAd();
    public abstract void showAd(AdInfo controller, AdEvent event);
}

package ad.core;

import ad.sdk.ads.model.AdEvent;
import ad.sdk.ads.model.AdInfo;

public abstract class AdPresenter extends AdBase {
    public abstract void refreshAd(AdInfo controller);
    public abstract void renderAd(AdInfo controller, AdEvent event);
    public abstract void closeAd(AdInfo controller);
}

package ad.core;

import ad.sdk.ads.model.AdInfo;

public abstract class AdTracker extends AdBase {
    public abstract void trackImpression(AdInfo controller);
    public abstract void trackClick(AdInfo controller);
    public abstract void trackClose(AdInfo controller);
}

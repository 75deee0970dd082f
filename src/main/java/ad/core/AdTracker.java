/*
 * Abstract reporting of impressions, clicks and closes, each for one AdInfo.
 */
package ad.core;

import app.ad.reward.cache.AdInfo;

public abstract class AdTracker extends AdBase {
    public abstract void trackImpression(AdInfo controller);
    public abstract void trackClick(AdInfo controller);
    public abstract void trackClose(AdInfo controller);
}

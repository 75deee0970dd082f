/*
 * Abstract display contract: refresh and render an AdInfo, show it while reporting through an
 * ImpressionCallback, and close it.
 */
package ad.core;

import app.ad.reward.cache.AdInfo;
import app.ad.reward.cache.ImpressionCallback;

public abstract class AdPresenter extends AdBase {
    public abstract void refreshAd(AdInfo controller);
    public abstract void renderAd(AdInfo controller);
    public abstract void showAd(AdInfo controller, ImpressionCallback callback);
    public abstract void closeAd(AdInfo controller);
}

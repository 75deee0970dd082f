/*
 * Abstract controller contract: subclasses record events as four strings, bind and unbind an
 * AdInfo, show it, and open it with an ImpressionCallback.
 */
package ad.core;

import app.ad.reward.cache.AdInfo;
import app.ad.reward.cache.ImpressionCallback;

public abstract class AdController extends AdBase {
    /**
     * Public and not set here, so it stays null until a caller assigns it.
     */
    public AdCallbackHolder callbackHolder;

    public abstract void trackEvent(String category, String action, String label, String value);
    public abstract void bindAd(AdInfo controller);
    public abstract void unbindAd();
    public abstract void showAd(AdInfo controller);
    public abstract void openAD(AdInfo controller, ImpressionCallback callback);
}

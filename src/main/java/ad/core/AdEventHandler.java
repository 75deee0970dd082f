/*
 * Abstract set of lifecycle callbacks, each given the AdInfo concerned: shown, clicked, dismissed,
 * bound, unbound and hidden.
 */
package ad.core;

import app.ad.reward.cache.AdInfo;

public abstract class AdEventHandler extends AdBase {
    public abstract void onShow(AdInfo controller);
    public abstract void onClick(AdInfo controller);
    public abstract void onDismiss(AdInfo controller);
    public abstract void onBind(AdInfo controller);
    public abstract void onUnbind(AdInfo controller);
    public abstract void onHide(AdInfo controller);
}

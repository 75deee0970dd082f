/*
 * Abstract holder pairing an enabled flag with dispatching an AdConfig to a listener.
 */
package ad.core;

import app.ad.reward.cache.AdConfig;

public abstract class AdCallbackHolder {
    public interface Listener {
    }

    public boolean enabled;

    public abstract void dispatchEvent(AdConfig config, Listener listener);

}

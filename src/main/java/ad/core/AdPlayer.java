/*
 * Abstract playback controls for an ad given as AdInfo: play, pause, resume, stop and skip.
 */
package ad.core;

import app.ad.reward.cache.AdInfo;

public abstract class AdPlayer extends AdBase {
    public abstract void playAd(AdInfo controller);
    public abstract void pauseAd(AdInfo controller);
    public abstract void resumeAd(AdInfo controller);
    public abstract void stopAd(AdInfo controller);
    public abstract void skipAd(AdInfo controller);
}

/*
 * Contract for a native ad view: handling clicks, binding to an activity, and closing with a
 * listener.
 */
package ad.nativead.view;

import app.ad.reward.cache.ActivityProvider;

public interface NativeAdController {

    void onClick();

    void setOnCloseListener(AdCloseListener l);

    /**
     * 关闭广告
     */
    void closeAd();

    void bindAd(ActivityProvider provide);

}

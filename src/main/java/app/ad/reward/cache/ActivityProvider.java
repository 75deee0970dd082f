package app.ad.reward.cache;

import android.app.Activity;
import android.view.View;

/**
 * Gives an ad the activity it shows on and puts its view there.
 */
public interface ActivityProvider {
    Activity getActivity();

    void attachView(View view, String adId);
}

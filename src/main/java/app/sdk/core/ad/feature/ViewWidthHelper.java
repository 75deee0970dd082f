package app.sdk.core.ad.feature;

import android.view.View;

import app.core.support.ui.util.Logger2;

/**
 * Logs the width an ad's media view gets once it is laid out.
 */
public final class ViewWidthHelper {
    public static void watchViewWidth(final View view) {
        view.post(new Runnable() {
            @Override
            public void run() {
                Logger2.logDebug(ViewWidthHelper.class.getSimpleName(), String.valueOf(view.getWidth()));
            }
        });
    }
}

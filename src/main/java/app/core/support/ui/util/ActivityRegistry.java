package app.core.support.ui.util;

import android.content.Context;
import android.content.res.Configuration;

/**
 * The banner size for the screen: as wide as the screen, at most its short side.
 */
public final class ActivityRegistry {
    public static AdConfig getConfig(Context context) {
        Configuration configuration = context.getResources().getConfiguration();
        return new AdConfig(configuration.screenWidthDp, configuration.smallestScreenWidthDp);
    }
}

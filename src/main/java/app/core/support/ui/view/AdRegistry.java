package app.core.support.ui.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * Takes an ad's view off the screen.
 */
public final class AdRegistry {
    public static void destroyView(View view) {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    /** A phone, not a tablet: its short side is under 600dp. */
    public static boolean isPhone(Context context) {
        return context.getResources().getConfiguration().smallestScreenWidthDp < 600;
    }
}

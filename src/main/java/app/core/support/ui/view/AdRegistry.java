package app.core.support.ui.view;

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
}

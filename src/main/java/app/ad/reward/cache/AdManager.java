package app.ad.reward.cache;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.HashMap;

import app.cache.disk.file.setup.AppContextHolder;

/**
 * The containers on the game's screen that ads are put in, one per name.
 */
public class AdManager {
    private static final AdManager INSTANCE = new AdManager();
    private final HashMap<String, FrameLayout> containers = new HashMap<>();

    public static AdManager getInstance() {
        return INSTANCE;
    }

    public static Activity getActivity() {
        return AppContextHolder.getInstance().getActivity();
    }

    public ViewGroup getContainer(String name) {
        Activity activity = getActivity();
        FrameLayout container = containers.get(name);
        if (container == null || container.getContext() != activity) {
            container = new FrameLayout(activity);
            activity.addContentView(container, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            containers.put(name, container);
        }
        return container;
    }

    /** The game's container of that name if one is on the screen; none is made here. */
    public FrameLayout loadContainer(String name) {
        FrameLayout container = containers.get(name);
        return container != null && container.getContext() == getActivity() ? container : null;
    }

    /** Shows an ad's view that no activity provider took: in the game's container of that name. */
    public void onBindText(View view, String name) {
        if (view.getParent() == null) {
            getContainer(name).addView(view);
        }
    }
}

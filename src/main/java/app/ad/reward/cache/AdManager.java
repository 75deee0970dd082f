package app.ad.reward.cache;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.HashMap;

import app.cache.disk.file.setup.AppContextHolder;

/**
 * The ad containers: one full-size layer by name over the content of the activity in front.
 */
public final class AdManager {
    private static final AdManager INSTANCE = new AdManager();
    private final HashMap<String, FrameLayout> containers = new HashMap<>();

    public static AdManager getInstance() {
        return INSTANCE;
    }

    public FrameLayout getContainer(String name) {
        Activity activity = AppContextHolder.getInstance().getActivity();
        FrameLayout container = containers.get(name);
        if (container == null || container.getContext() != activity) {
            if (activity == null) {
                return null;
            }
            container = new FrameLayout(activity);
            ViewGroup content = activity.findViewById(android.R.id.content);
            content.addView(container, new FrameLayout.LayoutParams(-1, -1));
            containers.put(name, container);
        }
        return container;
    }
}

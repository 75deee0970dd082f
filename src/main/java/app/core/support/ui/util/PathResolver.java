package app.core.support.ui.util;

import android.content.Context;

import java.io.IOException;

/**
 * Finds a bundled page in the app's assets: the name as given when the assets hold it, else "".
 */
public final class PathResolver {
    private final Context context;

    private PathResolver(Context context) {
        this.context = context;
    }

    public static PathResolver of(Context context) {
        return new PathResolver(context);
    }

    public String resolve(String name) {
        try {
            context.getAssets().open(name).close();
            return name;
        } catch (IOException e) {
            return "";
        }
    }
}

/*
 * Base type for startup modules: init receives a context and reports success.
 */
package app.startup.init;

import android.content.Context;

public abstract class Initializer {

    public abstract boolean init(Context context);
}

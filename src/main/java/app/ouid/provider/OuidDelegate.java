/*
 * Forwards support checks and OUID reads to whatever provider OuidClient.getProvider returns for
 * the given context.
 */
package app.ouid.provider;

import android.content.Context;

public class OuidDelegate {

    public static boolean isOuidSupported(Context context) {
        return OuidClient.getProvider(context).isSupported();
    }

    public static String getOuidValue(Context context) {
        return OuidClient.getProvider(context).getOuid();
    }

}

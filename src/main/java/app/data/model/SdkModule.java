/*
 * Base class for a module that reports events and payments and follows the activity life-cycle.
 * Every method is abstract except trackEvent, whose default does nothing, so a subclass overrides
 * it only when it needs it.
 */
package app.data.model;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.HashMap;

public abstract class SdkModule {
    /**
     * There are three event overloads: a name only, a name with one label, or a name with a
     * parameter map.
     */
    public abstract void event(final Context context, final String event);
    public abstract void event(final Context context, final String event, final String label);
    public abstract void event(final Context context, final String event, final HashMap<String, String> eventMap);
    public void trackEvent(final Context context, final String event, final HashMap<String, String> eventMap) {}
    /**
     * There are two pay overloads; the longer one also carries a product id and an order type.
     */
    public abstract void pay(final double money, final String productId, final int productCount,
                             final double productPrice, final int orderType);
    public abstract void pay(final double money, final double productPrice,
                             final int productCount);
    /**
     * init reports its success as a boolean.
     */
    public abstract boolean init(final Context context);
    public abstract void onCreate(final Activity activity);
    public abstract void onResume(final Activity activity);
    public abstract void onPause(final Activity activity);
    public abstract void onDestroy(final Activity activity);
    public abstract void onActivityResult(final Activity activity, final int requestCode, final int resultCode,
                                          final Intent intent);
}

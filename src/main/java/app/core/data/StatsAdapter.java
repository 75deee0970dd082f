/*
 * A base class for analytics backends. The abstract methods cover levels, payments, bonuses,
 * events, profile sign-in, activity and application lifecycle, the GL context, init, and item use
 * and purchase, and every concrete adapter must implement them. The remaining methods have empty
 * bodies, so a subclass overrides only the optional features it supports. Calling one of those on
 * an adapter that does not override it does nothing and returns nothing.
 */
package app.core.data;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.microedition.khronos.opengles.GL10;

public abstract class StatsAdapter {

    public abstract void setDebugMode(boolean debug);

    public abstract void startLevel(String level);

    public abstract void finishLevel(String level, String reason);

    public abstract void failLevel(String level, String reason);

    /**
     * There are two overloads. One takes two amounts, and the other takes an item with a count and
     * a unit price. Both take a source code, which this class does not interpret.
     */
    public abstract void pay(double amount, double value, int source);

    public abstract void pay(double amount, String item, int count, double price, int source);

    public abstract void bonus(double amount, int source);

    public abstract void bonus(String item, int count, double price, int source);

    public abstract void setPlayerLevel(int level);

    public abstract void event(Context context, String eventId);

    public abstract void event(Context context, String eventId, String label);

    public abstract void event(Context context, String eventId, HashMap<String, String> params);

    public abstract void eventValue(Context context, String eventId, HashMap<String, String> params, int value);

    /**
     * The optional hooks below do nothing by default, so common or custom parameters and page
     * timing reach only adapters that override them.
     */
    public void trackCommonParameter(Map<String, Object> commonMap) {
    }

    public void trackCustomParameter(String name) {
    }

    public abstract void profileSignIn(String userId);

    public abstract void profileSignIn(String userId, String provider);

    public abstract void profileSignOff();

    /**
     * Because these bodies are empty, an adapter without overrides drops real-time and crash
     * records.
     */
    public void realTimeUpload(String eventKey, HashMap<String, Object> map) {
    }

    public void crashUpload(String eventKey, HashMap<String, Object> map) {
    }

    public void onPageStart(String name) {
    }

    public void onPageEnd(String name) {
    }

    public abstract void onResume(Activity activity);

    public abstract void onPause(Activity activity);

    public abstract void onCreate(Activity activity);

    public abstract void onDestroy(Activity activity);

    public abstract void applicationOnCreate(Application application);

    public abstract void applicationAttachBaseContext(Application application);

    public abstract void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

    public abstract void setOpenGLContext(GL10 gl);

    /**
     * This is the only abstract method that returns a result. Its meaning is left to each
     * subclass.
     */
    public abstract boolean init(Context context);

    public void setAccountId(String id) {
    }

    public void setFirstLaunchEvent(Context context, List<String> list) {

    }

    public abstract void use(String item, int count, double price);

    public abstract void buy(String item, int count, double price);
}

/*
 * Keeps integer-keyed AdManager timers and passes each lifecycle call on to every manager in the
 * map. Event tracking goes to EventCache, which init prepares. Resume handling runs only for the
 * activity whose local class name matches the one AppConfigProvider returns, so other screens
 * leave the timers untouched.
 */
package app.core.model;

import android.app.Activity;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.util.HashMap;

import app.core.model.event.EventCache;
import app.config.remote2.AppConfigProvider;
import sdk.core.module.common.single.AdInstance;
import app.core.support.ui.util.Logger2;
import app.core.support.ui.util.KeyValueStore;

public class AdInfo extends AdInstance {
    /**
     * Starts with a single manager under key 0, and the final public map can still be changed by
     * callers.
     */
    public final HashMap<Integer, AdManager> managers = new HashMap<>();

    public AdInfo() {
        new HashMap<>();
        new HashMap<>();
        managers.put(0, new AdManager());
    }

    public static AdInfo getInstance() {
        // Looks up the shared instance by class through AdInstance and casts it to this type.
        return (AdInfo) getInstance(AdInfo.class);
    }

    public void event(String eventName, HashMap<String, String> eventMap) {
        EventCache.getInstance().track(eventName, eventMap);
    }

    public void init() {
        EventCache.getInstance().init();
    }

    public void stopAll() {
        // The size guard is not needed for correctness, since looping over an empty map does
        // nothing.
        if (managers.size() > 0) {
            for (AdManager manager : managers.values()) {
                manager.stop();
            }
        }
    }

    public void pauseAll() {
        if (managers.size() > 0) {
            for (AdManager manager : managers.values()) {
                manager.pause();
            }
        }
    }

    public void startAll() {
        if (managers.size() > 0) {
            for (AdManager manager : managers.values()) {
                manager.start();
            }
        }
    }

    public void onActivityResume(Activity activity) {
        // A null activity or one with a different local class name returns at once;
        // TextUtils.equals also counts two null names as equal.
        if (activity == null || !TextUtils.equals(activity.getLocalClassName(), AppConfigProvider.getInstance().getActivityClassName())) {
            return;
        }
        if (managers.size() > 0) {
            Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 144),
                    Base64DecryptUtils.decrypt(new byte[]{}, 109));
            for (AdManager manager : managers.values()) {
                manager.resume();
            }
        }
    }

    public void saveValue(int value) {
        // Writes one fixed key, so each call overwrites the last saved value.
        KeyValueStore.putInt(HexDecryptUtils.decrypt(new byte[]{}, 162), value);
    }
}

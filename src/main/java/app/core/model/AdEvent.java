/*
 * Reads persisted counters and flags from KeyValueStore, building each store key as a fixed prefix
 * joined with the caller's key. It forwards event delivery, callback registration and event-name
 * setup to the AdLoader singleton, which does the counting and dispatch. A getter sees a value
 * only if some writer stored it under the same prefix plus key.
 */
package app.core.model;

import com.android.lib.string.decrypt.HexDecryptUtils;

import java.util.ArrayList;
import java.util.HashMap;

import app.core.support.ui.util.KeyValueStore;

public class AdEvent {
    public static AdEvent instance;

    /**
     * Lazy singleton with no synchronization, and the public field can be replaced directly.
     */
    public static AdEvent getInstance() {
        if (instance == null) {
            instance = new AdEvent();
        }
        return instance;
    }

    public int getCount(String key) {
        return KeyValueStore.getInt(HexDecryptUtils.decrypt(new byte[]{}, 218) + key, 0);
    }

    public long getLongValue(String key) {
        // The default of -1 tells a missing entry apart from a stored zero, unlike the int
        // getters, which fall back to 0.
        return KeyValueStore.getLong(HexDecryptUtils.decrypt(new byte[]{}, 83) + key, -1L);
    }

    public int getIntValue(String key) {
        return KeyValueStore.getInt(HexDecryptUtils.decrypt(new byte[]{}, 152) + key, 0);
    }

    public void event(String eventName, HashMap<String, String> eventMap) {
        AdLoader.getInstance().event(eventName, eventMap);
    }

    public void setCallback(EventCallback callback) {
        AdLoader.getInstance().setCallback(callback);
    }

    public void setEventNames(ArrayList<String> eventNames) {
        AdLoader.getInstance().setEventNames(eventNames);
    }

    public boolean getBooleanValue(String key) {
        return KeyValueStore.getBoolean(HexDecryptUtils.decrypt(new byte[]{}, 219) + key, false);
    }

    public interface EventCallback {
        void onEvent(String name, HashMap<String, String> eventMap);
    }
}

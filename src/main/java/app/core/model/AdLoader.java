/*
 * Handles incoming events. For one specific name with a non-null map, it bumps two persistent
 * counters keyed by a value from the map, then notifies the registered callback if the name is in
 * the registered list. setCallback and setEventNames must both run before events for the callback
 * to fire. Both ignore null (and an empty list), so earlier settings persist.
 */
package app.core.model;

import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.util.ArrayList;
import java.util.HashMap;

import app.core.support.ui.util.Logger2;
import app.core.support.ui.util.KeyValueStore;

public class AdLoader {
    public ArrayList<String> eventNames;
    public AdEvent.EventCallback callback;

    public static AdLoader instance;

    public static AdLoader getInstance() {
        if (instance == null) {
            instance = new AdLoader();
        }
        return instance;
    }

    public void event(String name, HashMap<String, String> eventMap) {
        Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 36),
                Base64DecryptUtils.decrypt(new byte[]{}, 133) + name
                        + Base64DecryptUtils.decrypt(new byte[]{}, 250) + eventMap);
        // Calling equals on the constant keeps a null name from throwing.
        if (Base64DecryptUtils.decrypt(new byte[]{}, 37).equals(name)) {
            if (eventMap != null) {
                // Counters are updated before the callback, so a callback that reads the counts
                // already sees this event.
                incrementCount(eventMap);
                countEvent(eventMap);
                if (eventNames != null && eventNames.contains(name)) {
                    if (callback != null) {
                        callback.onEvent(name, eventMap);
                    }
                }
            }
        }
    }

    public void setCallback(AdEvent.EventCallback callback) {
        Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 242),
                Base64DecryptUtils.decrypt(new byte[]{}, 4) + callback);
        // Passing null cannot clear a callback set earlier.
        if (callback != null) {
            this.callback = callback;
        }
    }

    public void setEventNames(ArrayList<String> eventNames) {
        Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 8),
                HexDecryptUtils.decrypt(new byte[]{}, 123) + eventNames);
        // The list is kept by reference, so later changes the caller makes to it affect which
        // names trigger the callback.
        if (eventNames != null && eventNames.size() > 0) {
            this.eventNames = eventNames;
        }
    }

    public final void incrementCount(HashMap<String, String> eventMap) {
        Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 212),
                HexDecryptUtils.decrypt(new byte[]{}, 16) + eventMap);
        // If the map lacks this entry, key is null and the concatenation appends "null", so the
        // count is still stored under that key.
        String key = eventMap.get(Base64DecryptUtils.decrypt(new byte[]{}, 154));
        // Read-modify-write with no locking; for example, a stored 4 becomes 5.
        int count = KeyValueStore.getInt(Base64DecryptUtils.decrypt(new byte[]{}, 235) + key, 0) + 1;
        KeyValueStore.putInt(Base64DecryptUtils.decrypt(new byte[]{}, 159) + key, count);
    }

    public final void countEvent(HashMap<String, String> eventMap) {
        Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 115),
                Base64DecryptUtils.decrypt(new byte[]{}, 41) + eventMap);
        String key = eventMap.get(Base64DecryptUtils.decrypt(new byte[]{}, 192));
        String type = eventMap.get(Base64DecryptUtils.decrypt(new byte[]{}, 223));
        // Counting is skipped when type is empty or equals one excluded constant.
        if (!TextUtils.isEmpty(type) && !HexDecryptUtils.decrypt(new byte[]{}, 151).equals(type)) {
            int count = KeyValueStore.getInt(HexDecryptUtils.decrypt(new byte[]{}, 30) + key, 0) + 1;
            KeyValueStore.putInt(HexDecryptUtils.decrypt(new byte[]{}, 118) + key, count);
        }
    }
}

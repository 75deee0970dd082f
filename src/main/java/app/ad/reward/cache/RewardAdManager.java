/*
 * Routes ad lifecycle events for an AdInfo to registered AdEventListeners and ResultCallbacks.
 * register stores a listener under both the ad's name and its code. Each notify method finds the
 * listener through findListener, which prefers the code map, and forwards the event.
 * ResultCallbacks are looked up by name only, and this class only reads callbacksById, so its
 * entries come from outside. releaseSlot reports failure and then drops only the code entry.
 */
package app.ad.reward.cache;

import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.util.HashMap;

import sdk.core.module.common.single.AdInstance;
import app.core.support.ui.util.Logger2;

public class RewardAdManager {
    /**
     * Keyed by AdInfo name.
     */
    public final HashMap<String, AdEventListener> slotsById = new HashMap<>();
    /**
     * Keyed by AdInfo code.
     */
    public final HashMap<Integer, AdEventListener> slotsByCode = new HashMap<>();
    public final HashMap<String, ResultCallback> callbacksById = new HashMap<>();

    public interface AdEventListener {
        void onClicked(AdInfo adInfo);

        void onClosed(AdInfo adInfo);

        void onFailed(AdInfo adInfo);

        void onLoaded(AdInfo adInfo);

        void onRewarded(AdInfo adInfo, EventPayload eventPayload);
    }

    public interface ResultCallback {
        void onError(AdInfo adInfo);

        void onFinish();

        void onResult(AdInfo adInfo, EventPayload eventPayload);
    }

    public static RewardAdManager getManager() {
        return (RewardAdManager) AdInstance.getInstance(RewardAdManager.class);
    }

    /**
     * Looks up by the raw id, whereas findCallback uses the AdInfo name. An unknown id does
     * nothing.
     */
    public void finishCallback(String adId) {
        ResultCallback callback = this.callbacksById.get(adId);
        if (callback != null) {
            callback.onFinish();
        }
    }

    public AdSlot findSlot(String adId) {
        return AdSlotRegistry.getInstance().get(adId);
    }

    // Looks the listener up by code first, then by ad id.
    public final AdEventListener findListener(AdInfo info) {
        if (info == null) {
            return null;
        }
        // The code map wins even when the name maps elsewhere. For example, if A is registered
        // with name "x" and code 5, then B with name "y" and code 5, an info named "x" with code 5
        // gets B.
        if (this.slotsByCode.size() > 0 && this.slotsByCode.containsKey(info.getCode())) {
            return this.slotsByCode.get(info.getCode());
        }
        // A null or empty name never matches the name map.
        if (this.slotsById.size() <= 0 || TextUtils.isEmpty(info.getName())) {
            return null;
        }
        return this.slotsById.get(info.getName());
    }

    public final ResultCallback findCallback(AdInfo info) {
        if (info == null || TextUtils.isEmpty(info.getName())) {
            return null;
        }
        return this.callbacksById.get(info.getName());
    }

    public void notifyLoaded(AdInfo info) {
        AdEventListener listener = findListener(info);
        if (listener != null) {
            listener.onLoaded(info);
        }
    }

    /**
     * The name-map size is logged before the lookup. On a hit, the listener gets onFailed and its
     * code entry is removed. The name entry stays, so a later lookup for the same info falls back
     * to it.
     */
    public void releaseSlot(AdInfo info) {
        int sz = this.slotsById.size();
        String prefix = HexDecryptUtils.decrypt(new byte[0], 83);
        Logger2.log(Base64DecryptUtils.decrypt(new byte[0], 198), prefix + sz);
        AdEventListener listener = findListener(info);
        if (listener != null) {
            Logger2.log(HexDecryptUtils.decrypt(new byte[0], 144), HexDecryptUtils.decrypt(new byte[0], 255));
            listener.onFailed(info);
            removeSlotByCode(info);
        }
    }

    public final void removeSlotByCode(AdInfo info) {
        if (info == null || this.slotsByCode.size() <= 0) {
            return;
        }
        // Only the code map is trimmed; slotsById keeps its entry.
        this.slotsByCode.remove(Integer.valueOf(info.getCode()));
    }

    public void notifyClicked(AdInfo info) {
        AdEventListener listener = findListener(info);
        if (listener != null) {
            listener.onClicked(info);
        }
    }

    public void notifyRewarded(AdInfo info, EventPayload data) {
        AdEventListener listener = findListener(info);
        if (listener != null) {
            listener.onRewarded(info, data);
        }
    }

    public void notifyClosed(AdInfo info) {
        AdEventListener listener = findListener(info);
        // This log runs on every call, the next one only when a listener is found.
        Logger2.log(HexDecryptUtils.decrypt(new byte[0], 47), Base64DecryptUtils.decrypt(new byte[0], 185));
        if (listener != null) {
            Logger2.log(Base64DecryptUtils.decrypt(new byte[0], 248), Base64DecryptUtils.decrypt(new byte[0], 25));
            listener.onClosed(info);
        }
    }

    public void notifyCallbackResult(AdInfo info, EventPayload data) {
        ResultCallback callback = findCallback(info);
        if (callback != null) {
            callback.onResult(info, data);
        }
    }

    /**
     * Registering again with the same name or code replaces the listener under that key only, so
     * the two maps can point at different listeners.
     */
    public void register(AdInfo info, AdEventListener listener) {
        this.slotsById.put(info.getName(), listener);
        this.slotsByCode.put(info.getCode(), listener);
    }

    public void notifyCallbackError(AdInfo info) {
        ResultCallback callback = findCallback(info);
        if (callback != null) {
            callback.onError(info);
        }
    }
}

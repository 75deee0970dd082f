/*
 * Keeps the pending AdSlot objects by code in insertion order and shows all of them on demand.
 * Registering a code that is already present replaces its slot but keeps the code's original place
 * in the iteration order.
 */
package app.ad.reward.cache;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * The ad slots waiting to be shown.
 */
public final class AdSlotRegistry {
    private static final AdSlotRegistry INSTANCE = new AdSlotRegistry();
    private final LinkedHashMap<String, AdSlot> slots = new LinkedHashMap<>();

    public static AdSlotRegistry getInstance() {
        return INSTANCE;
    }

    public void register(AdSlot slot) {
        slots.put(slot.code, slot);
    }

    public AdSlot get(String code) {
        return slots.get(code);
    }

    public void unregister(String code) {
        slots.remove(code);
    }

    public void show() {
        // Iterating a copy lets a slot's show unregister slots without breaking the loop.
        for (AdSlot slot : new ArrayList<>(slots.values())) {
            slot.show();
        }
    }
}

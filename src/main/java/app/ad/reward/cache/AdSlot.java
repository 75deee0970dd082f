/*
 * Models one ad slot that links to at most one AdInfo parent and relays lifecycle events to a
 * single SlotListener. load marks the slot attached once and links a supplied parent, then reports
 * onLoaded and onAttached; later calls return at once. The event methods, such as show,
 * grantReward and provideData, relay to the listener only when one is set. close sends onClose and
 * then releases the slot. Releasing unregisters the code from AdSlotRegistry, sets the parent's
 * state back to 0 and drops both the parent and the listener.
 */
package app.ad.reward.cache;

import com.nativebridge.NativeBridge;

public class AdSlot {
    public boolean attached = false;
    public String code = "";
    public int type = -1;
    public AdInfo parentSlot = null;
    public SlotListener listener = null;

    public interface SlotListener {
        void onAttached(boolean hasParent);

        void onClose();

        void onDataLoaded(EventPayload eventPayload);

        void onDataUpdated(EventPayload eventPayload);

        void onDismiss();

        void onLoaded();

        void onReward();

        void onShow();
    }

    /**
     * Only the first parent is kept. It receives this slot's decoded code and raw code, and its
     * state becomes 1. The argument must be non-null while no parent is set, because its setters
     * are called directly.
     */
    public void setParentSlot(AdInfo parentSlot) {
        if (this.parentSlot == null) {
            this.parentSlot = parentSlot;
            parentSlot.setDecodedCode(getDecodedCode());
            this.parentSlot.setSlotCode(this.code);
            this.parentSlot.setState(1);
        }
    }

    /**
     * Unlike load, this leaves attached alone and never calls onAttached. onLoaded fires only when
     * a parent was actually linked here.
     */
    public void initWithParent(AdInfo parentSlot) {
        if (this.parentSlot == null && parentSlot != null) {
            setParentSlot(parentSlot);
            SlotListener slotListener = this.listener;
            if (slotListener != null) {
                slotListener.onLoaded();
            }
        }
    }

    public void release() {
        AdSlotRegistry.getInstance().unregister(this.code);
        AdInfo adInfo = this.parentSlot;
        if (adInfo != null) {
            adInfo.setState(0);
        }
        this.parentSlot = null;
        this.listener = null;
    }

    public void dismiss() {
        SlotListener slotListener = this.listener;
        if (slotListener != null) {
            slotListener.onDismiss();
        }
    }

    public void load(AdInfo parentSlot) {
        // Nothing in this class resets attached, not even release, so each slot runs this body at
        // most once.
        if (this.attached) {
            return;
        }
        this.attached = true;
        if (parentSlot != null && this.parentSlot == null) {
            setParentSlot(parentSlot);
            SlotListener slotListener = this.listener;
            if (slotListener != null) {
                slotListener.onLoaded();
            }
        }
        // The flag is true whenever a parent is present, whether it was linked just now or
        // earlier.
        if (this.listener != null) {
            this.listener.onAttached(this.parentSlot != null);
        }
    }

    public void grantReward() {
        SlotListener slotListener = this.listener;
        if (slotListener != null) {
            slotListener.onReward();
        }
    }

    public void provideData(EventPayload data) {
        SlotListener slotListener = this.listener;
        if (slotListener != null) {
            slotListener.onDataLoaded(data);
        }
    }

    public void updateData(EventPayload data) {
        SlotListener slotListener = this.listener;
        if (slotListener != null) {
            slotListener.onDataUpdated(data);
        }
    }

    public void show() {
        SlotListener slotListener = this.listener;
        if (slotListener != null) {
            slotListener.onShow();
        }
    }

    public void close() {
        SlotListener slotListener = this.listener;
        if (slotListener != null) {
            slotListener.onClose();
        }
        // The listener is notified before destroy because release clears it.
        destroy();
    }

    public void destroy() {
        release();
    }

    public int getType() {
        return this.type;
    }

    public AdInfo getParentSlot() {
        return this.parentSlot;
    }

    // Resolves the slot code through the native bridge.
    public String getDecodedCode() {
        return NativeBridge.SuSVPVWnGKYVQCs(this.code);
    }
}

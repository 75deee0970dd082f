package app.ad.reward.cache;

/**
 * The ad slots waiting to be shown.
 */
public final class AdSlotRegistry {
    private static final AdSlotRegistry INSTANCE = new AdSlotRegistry();

    public static AdSlotRegistry getInstance() {
        return INSTANCE;
    }

    public void show() {
    }
}

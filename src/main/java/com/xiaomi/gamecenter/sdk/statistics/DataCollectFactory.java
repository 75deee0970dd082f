package com.xiaomi.gamecenter.sdk.statistics;

/**
 * Hands the SDK's events to the OneTrack pipeline.
 * Placeholder with the members the game-centre files call; the [onetrack] issue brings the working version.
 */
public class DataCollectFactory {
    private static final DataCollectFactory sInstance = new DataCollectFactory();

    public static DataCollectFactory getInstance() {
        return sInstance;
    }

    public void trackNum(OneTrackNumBean bean) {
    }

    public void trackClick(OneTrackEventBean bean) {
    }

    public void trackPV(OneTrackEventBean bean) {
    }

    public void updateFuid(String fuid) {
    }
}

// Stand-in for the game-centre backend's account (reward / MiId) query. The backend is not reachable here:
// it answers with an empty JSON object (no code 200).
package com.xiaomi.gamecenter.sdk.protocol;

import android.content.Context;

public class MessageFactory {

    public static String requestReward(Context context, String gameId, String extra, int versionCode, String versionName) {
        return "{}";
    }
}

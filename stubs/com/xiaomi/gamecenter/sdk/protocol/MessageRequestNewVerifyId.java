// Stand-in for the game-centre backend's identity query. The backend is not reachable here: no answer (null).
package com.xiaomi.gamecenter.sdk.protocol;

import android.content.Context;

public class MessageRequestNewVerifyId {

    public MessageRequestNewVerifyId(Context context, String session, String appId, long userId, String token, long subUserId) {
    }

    public String request() {
        return null;
    }
}

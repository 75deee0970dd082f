// Stand-in for the game-centre backend's notice description.
package com.xiaomi.gamecenter.sdk.protocol.result;

public class NoticeConfig {
    private final String noticeId;
    private final int type;

    public NoticeConfig(String noticeId, int type) {
        this.noticeId = noticeId;
        this.type = type;
    }

    public String getNoticeId() {
        return noticeId;
    }

    public int getType() {
        return type;
    }
}

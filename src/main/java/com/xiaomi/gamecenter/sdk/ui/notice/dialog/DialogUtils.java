package com.xiaomi.gamecenter.sdk.ui.notice.dialog;

import com.xiaomi.gamecenter.sdk.protocol.result.NoticeConfig;

public class DialogUtils {
    /** 0, 1 or 2 by the notice's form; -1 when unknown. */
    public static int getNoticeType(NoticeConfig config) {
        return config == null ? -1 : config.getType();
    }
}

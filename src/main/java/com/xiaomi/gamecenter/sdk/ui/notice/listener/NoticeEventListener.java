/*
 * Callbacks for a notice's lifecycle: clicks and show state of the first and second dialogs, and
 * the showing of the entry, banner and badge.
 */
package com.xiaomi.gamecenter.sdk.ui.notice.listener;

import com.xiaomi.gamecenter.sdk.protocol.result.NoticeConfig;

public interface NoticeEventListener {
    void onDialogClick(NoticeConfig config);

    void onDialogShow(NoticeConfig config, boolean isShow);

    void onSecondDialogClick(NoticeConfig config);

    void onSecondDialogShow(NoticeConfig config, boolean isShow);

    void onEntryShow(NoticeConfig config);

    void onBannerShow(NoticeConfig config);

    void onBadgeShow(NoticeConfig config);
}

/*
 * Turns notice UI events into analytics records. Each callback builds a OneTrackEventBean carrying
 * the notice id and sends it through DataCollectFactory.trackClick; the dialog callbacks also send
 * a OneTrackNumBean through trackNum. The number key combines the event with the notice type from
 * DialogUtils.getNoticeType: types 0, 1 and 2 map to 200, 210 and 220. The last digit is 0 for a
 * first-dialog click, 1 for a first-dialog show or hide, and 2 for a second-dialog show or hide,
 * while a second-dialog click uses 2020 whatever the type. Entry, banner and badge callbacks send
 * only the click record.
 */
package com.xiaomi.gamecenter.sdk;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.protocol.result.NoticeConfig;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.statistics.DataCollectFactory;
import com.xiaomi.gamecenter.sdk.statistics.OneTrackEventBean;
import com.xiaomi.gamecenter.sdk.statistics.OneTrackNumBean;
import com.xiaomi.gamecenter.sdk.ui.notice.dialog.DialogUtils;
import com.xiaomi.gamecenter.sdk.ui.notice.listener.NoticeEventListener;
import com.xiaomi.gamecenter.sdk.utils.ReportData;

public class NoticeEventReporter implements NoticeEventListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final MiCommplatform commPlatform;

    public NoticeEventReporter(MiCommplatform commplatform) {
        commPlatform = commplatform;
    }

    @Override
    public void onDialogClick(NoticeConfig noticeConfig){
        if (PatchProxy.proxy(new Object[]{noticeConfig}, this, changeQuickRedirect, false, 205,
                new Class[]{NoticeConfig.class}, void.class).isSupported) {
            return;
        }

        // Type 0, 1 or 2 chooses the event name and number key below. Any other value leaves the
        // name null and the key -1, and both records are still sent with those values.
        int type = DialogUtils.getNoticeType(noticeConfig);
        Logger.d(MiCommplatform.TAG, HexDecryptUtils.decrypt(new byte[]{}, 72) + noticeConfig);

        ReportData.startEvent();

        String subPageEventName = null;
        int numKey = -1;

        switch (type) {
            case 0:
                subPageEventName = HexDecryptUtils.decrypt(new byte[]{}, 239);
                numKey = 200;
                break;
            case 1:
                subPageEventName = HexDecryptUtils.decrypt(new byte[]{}, 43);
                numKey = 210;
                break;
            case 2:
                subPageEventName = Base64DecryptUtils.decrypt(new byte[]{}, 206);
                numKey = 220;
                break;
        }

        // curpageId here and step in the number record below both carry the same notice id.
        OneTrackEventBean oneTrackEventBean = new OneTrackEventBean.Builder()
                .curpageName(HexDecryptUtils.decrypt(new byte[]{}, 117))
                .curpageId(noticeConfig.getNoticeId())
                .curpageEventName(subPageEventName)
                .build();
        DataCollectFactory.getInstance().trackClick(oneTrackEventBean);

        OneTrackNumBean oneTrackNumBean = new OneTrackNumBean.Builder()
                .num(numKey)
                .step(noticeConfig.getNoticeId()).build();
        DataCollectFactory.getInstance().trackNum(oneTrackNumBean);
    }

    @Override
    public void onDialogShow(NoticeConfig noticeConfig, boolean isShow) {
        if (PatchProxy.proxy(new Object[]{noticeConfig, new Byte(isShow ? (byte) 1 : (byte) 0)}, this,
                changeQuickRedirect, false, 204, new Class[]{NoticeConfig.class, boolean.class},
                void.class).isSupported) {
            return;
        }

        OneTrackEventBean.Builder builder;
        String subPageEventName;
        // isShow chooses between two page-name and event-name pairs; the notice id is attached
        // either way.
        if (isShow) {
            builder = new OneTrackEventBean.Builder()
                    .curpageName(Base64DecryptUtils.decrypt(new byte[]{}, 134))
                    .curpageId(noticeConfig.getNoticeId());
            subPageEventName = Base64DecryptUtils.decrypt(new byte[]{}, 49);
        } else {
            builder = new OneTrackEventBean.Builder()
                    .curpageName(Base64DecryptUtils.decrypt(new byte[]{}, 234))
                    .curpageId(noticeConfig.getNoticeId());
            subPageEventName = Base64DecryptUtils.decrypt(new byte[]{}, 124);
        }

        OneTrackEventBean oneTrackEventBean = builder
                .curpageEventName(subPageEventName)
                .build();

        // The click record is always sent; only the number record below depends on the type.
        DataCollectFactory.getInstance().trackClick(oneTrackEventBean);

        int type = DialogUtils.getNoticeType(noticeConfig);
        // For example, type 2 gives key 221 with step set to the notice id. A value above 2 passes
        // this check but matches no case, so it is sent with key -1.
        if (type > -1) {
            int numKey = -1;

            switch (type) {
                case 0:
                    numKey = 201;
                    break;
                case 2:
                    numKey = 221;
                    break;
                case 1:
                    numKey = 211;
                    break;
            }

            OneTrackNumBean oneTrackNumBean = new OneTrackNumBean.Builder()
                    .num(numKey)
                    .step(noticeConfig.getNoticeId()).build();

            DataCollectFactory.getInstance().trackNum(oneTrackNumBean);
        }
    }

    @Override
    public void onSecondDialogClick(NoticeConfig noticeConfig) {
        if (PatchProxy.proxy(new Object[]{noticeConfig}, this, changeQuickRedirect, false, 206,
                new Class[]{NoticeConfig.class}, void.class).isSupported) {
            return;
        }

        // Uses a fixed page name and event name, with no branch on type or visibility.
        OneTrackEventBean oneTrackEventBean = new OneTrackEventBean.Builder()
                .curpageName(HexDecryptUtils.decrypt(new byte[]{}, 194))
                .curpageId(noticeConfig.getNoticeId())
                .curpageEventName(HexDecryptUtils.decrypt(new byte[]{}, 201))
                .build();
        DataCollectFactory.getInstance().trackClick(oneTrackEventBean);

        int type = DialogUtils.getNoticeType(noticeConfig);
        if (type > -1) {
            // Unlike the other dialog handlers, this key does not change with the type; the type
            // only decides whether the number record is sent at all.
            int numKey = 2020;

            OneTrackNumBean oneTrackNumBean = new OneTrackNumBean.Builder()
                    .num(numKey)
                    .step(noticeConfig.getNoticeId()).build();

            DataCollectFactory.getInstance().trackNum(oneTrackNumBean);
        }
    }

    @Override
    public void onSecondDialogShow(NoticeConfig noticeConfig, boolean isShow) {
        if (PatchProxy.proxy(new Object[]{noticeConfig, new Byte(isShow ? (byte) 1 : (byte) 0)}, this,
                changeQuickRedirect, false, 207, new Class[]{NoticeConfig.class, boolean.class},
                void.class).isSupported) {
            return;
        }

        OneTrackEventBean.Builder builder;
        String subPageEventName;
        // Same two-way choice as onDialogShow, but with the second dialog's page and event names.
        if (isShow) {
            builder = new OneTrackEventBean.Builder()
            .curpageName(HexDecryptUtils.decrypt(new byte[]{}, 137))
            .curpageId(noticeConfig.getNoticeId());
            subPageEventName = HexDecryptUtils.decrypt(new byte[]{}, 20);
        } else {
            builder = new OneTrackEventBean.Builder()
            .curpageName(HexDecryptUtils.decrypt(new byte[]{}, 218))
            .curpageId(noticeConfig.getNoticeId());
            subPageEventName = HexDecryptUtils.decrypt(new byte[]{}, 223);
        }

        OneTrackEventBean oneTrackEventBean = builder
                .curpageEventName(subPageEventName)
                .build();

        DataCollectFactory.getInstance().trackClick(oneTrackEventBean);

        int type = DialogUtils.getNoticeType(noticeConfig);
        // Same gating as onDialogShow, with last digit 2: for example, type 1 gives 212 and type 0
        // gives 202.
        if (type > -1) {
            int numKey = -1;

            switch (type) {
                case 0:
                    numKey = 202;
                    break;
                case 2:
                    numKey = 222;
                    break;
                case 1:
                    numKey = 212;
                    break;
            }

            OneTrackNumBean oneTrackNumBean = new OneTrackNumBean.Builder()
                    .num(numKey)
                    .step(noticeConfig.getNoticeId()).build();

            DataCollectFactory.getInstance().trackNum(oneTrackNumBean);
        }
    }

    @Override
    public void onEntryShow(NoticeConfig noticeConfig) {
        if (PatchProxy.proxy(new Object[]{noticeConfig}, this, changeQuickRedirect, false, 208,
                new Class[]{NoticeConfig.class}, void.class).isSupported) {
            return;
        }

        // Has no event name and no number record; the entry, banner and badge records differ only
        // in curpageName.
        OneTrackEventBean oneTrackEventBean = new OneTrackEventBean.Builder()
                .curpageName(HexDecryptUtils.decrypt(new byte[]{}, 42))
                .curpageId(noticeConfig.getNoticeId())
                .build();
        DataCollectFactory.getInstance().trackClick(oneTrackEventBean);

    }

    @Override
    public void onBannerShow(NoticeConfig noticeConfig) {
        if (PatchProxy.proxy(new Object[]{noticeConfig}, this, changeQuickRedirect, false, 209,
                new Class[]{NoticeConfig.class}, void.class).isSupported) {
            return;
        }

        // Same shape as onEntryShow, with its own page name.
        OneTrackEventBean oneTrackEventBean = new OneTrackEventBean.Builder()
                .curpageName(HexDecryptUtils.decrypt(new byte[]{}, 183))
                .curpageId(noticeConfig.getNoticeId())
                .build();
        DataCollectFactory.getInstance().trackClick(oneTrackEventBean);

    }

    @Override
    public void onBadgeShow(NoticeConfig noticeConfig) {
        if (PatchProxy.proxy(new Object[]{noticeConfig}, this, changeQuickRedirect, false, 210,
                new Class[]{NoticeConfig.class}, void.class).isSupported) {
            return;
        }

        // Same shape as onEntryShow, with its own page name.
        OneTrackEventBean oneTrackEventBean = new OneTrackEventBean.Builder()
                .curpageName(HexDecryptUtils.decrypt(new byte[]{}, 33))
                .curpageId(noticeConfig.getNoticeId())
                .build();
        DataCollectFactory.getInstance().trackClick(oneTrackEventBean);

    }
}

package com.xiaomi.gamecenter.sdk.verifyid;

/** The pay-limit notice of the anti-addiction rules. */
public class PayLimitNoticeDialog {
    public interface PayLimitNoticeCallback {
        void onPositiveClick();

        void onNegativeClick();
    }
}

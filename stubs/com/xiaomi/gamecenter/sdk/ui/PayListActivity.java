// Stand-in for the game-centre service's pay-list page (payment method choice and the pay itself).
// Payment is not available here: the page answers every pay as failed (unpaid) and closes.
package com.xiaomi.gamecenter.sdk.ui;

import android.app.Activity;
import android.os.Bundle;

public class PayListActivity extends Activity {
    private long callId;

    public static class PayListCallback {
        public PayListActivity activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        callId = getIntent().getLongExtra("callId", 0L);
        notifyPayError(this, -18003, "unpaid");
    }

    public static void continuePay(PayListActivity activity) {
        notifyPayError(activity, -18003, "unpaid");
    }

    public static long getCallId(PayListActivity activity) {
        return activity.callId;
    }

    public static void notifyPayError(PayListActivity activity, int code, String message) {
        activity.setResult(code);
        activity.finish();
    }

    public static void notifyPaySuccess(PayListActivity activity, String message) {
        notifyPayError(activity, -18003, "unpaid");
    }

    public static void onRealNameSuccess(PayListActivity activity) {
        continuePay(activity);
    }
}

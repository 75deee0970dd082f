// Stand-in for the game-centre backend's order-delivery report. The backend is not reachable here: the report is dropped.
package com.xiaomi.gamecenter.sdk.milink;

import android.app.Application;

import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;
import com.xiaomi.gamecenter.sdk.entry.MiReportOrder;

public class ReqReportOrder {

    public static void report(Application application, MiReportOrder order, MiAppInfo appInfo) {
    }
}

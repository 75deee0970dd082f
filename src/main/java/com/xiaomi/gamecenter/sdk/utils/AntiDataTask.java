/*
 * Runnable carrying one anti-addiction page event; running it only writes a debug log line.
 */
package com.xiaomi.gamecenter.sdk.utils;

import com.xiaomi.gamecenter.sdk.log.Logger;

/** One anti-addiction page event for the data SDK. */
public class AntiDataTask implements Runnable {
    public final long pageType;
    public final String pageName;
    public final String pageId;

    public AntiDataTask(long pageType, String pageName, String pageId) {
        this.pageType = pageType;
        this.pageName = pageName;
        this.pageId = pageId;
    }

    @Override
    public void run() {
        // Logs anti, then name, id and type, for example anti login p1 2.
        Logger.d(ReportData.TAG, "anti " + pageName + " " + pageId + " " + pageType);
    }
}

/*
 * Runnable carrying one page back event as seven strings and an item list; running it only logs
 * the strings.
 */
package com.xiaomi.gamecenter.sdk.utils;

import com.xiaomi.gamecenter.gamesdk.datasdk.bean.ItemBean;
import com.xiaomi.gamecenter.sdk.log.Logger;

import java.util.Arrays;
import java.util.List;

/** One back event of a page for the data SDK. */
public class BackDataTask implements Runnable {
    public final String[] values;
    public final List<ItemBean> items;

    public BackDataTask(String a, String b, String c, String d, String e, String f, String g, List<ItemBean> items) {
        // The array keeps the constructor's order, a to g; nulls are kept as they are.
        this.values = new String[]{a, b, c, d, e, f, g};
        this.items = items;
    }

    @Override
    public void run() {
        // Arrays.toString prints, for example, [a, b, null, ...]; the items are left out of the
        // log.
        Logger.d(ReportData.TAG, "back " + Arrays.toString(values));
    }
}

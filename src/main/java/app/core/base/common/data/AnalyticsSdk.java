package app.core.base.common.data;

import java.util.HashMap;

import com.talbeto.analytics.AnalyticsDispatcher;

/**
 * The analytics client that takes real-time messages; set when a client is in use.
 */
public class AnalyticsSdk {
    public static AnalyticsSdk instance;

    public void onEvent(String name, HashMap<String, Object> params) {
        AnalyticsDispatcher.getInstance().realTimeUpload(name, params);
    }
}

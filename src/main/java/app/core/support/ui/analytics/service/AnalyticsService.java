package app.core.support.ui.analytics.service;

import android.content.Context;

import java.util.HashMap;

/** Reports an event with its values to the app's analytics. */
public interface AnalyticsService {
    void report(Context context, String event, HashMap<String, String> values);
}

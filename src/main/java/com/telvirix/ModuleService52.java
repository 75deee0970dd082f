/*
 * Forwards analytics events to the dispatcher singleton along with the application context from
 * the context holder. report copies the parameter map, and a null map becomes an empty one, so
 * later changes by the caller do not reach the sent event. dispatch sends the event name alone.
 */
package com.telvirix;

import java.util.HashMap;
import java.util.Map;

import com.talbeto.analytics.AnalyticsDispatcher;

import app.cache.disk.file.setup.AppContextHolder;

/**
 * The sink of the app's key events: hands them to the analytics dispatcher.
 */
public final class ModuleService52 {

    public static void report(String event, Map<String, String> params) {
        AnalyticsDispatcher.getInstance().event(AppContextHolder.getInstance().getContext(), event,
                params == null ? new HashMap<String, String>() : new HashMap<String, String>(params));
    }

    public static void dispatch(String event) {
        AnalyticsDispatcher.getInstance().event(AppContextHolder.getInstance().getContext(), event);
    }
}

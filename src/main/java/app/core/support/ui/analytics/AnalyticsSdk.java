package app.core.support.ui.analytics;

import app.core.support.ui.service.analytics.AnalyticsService;

/** The analytics service the notice queue reports to, once the analytics part sets it. */
public final class AnalyticsSdk {
    public static AnalyticsService service;
}

package com.quarenia.trade.utils;

import android.os.Bundle;

/**
 * Named and numbered events of the screens, recorded through AnalyticsUtils.
 */
public class EventTracker {

    public static void track(String event, String value) {
        AnalyticsUtils.trackEvent(event, value);
    }

    public static void logEvent(String event, Bundle params) {
        AnalyticsUtils.track(event, params);
    }

    public static void trackEvent(int id) {
        MetricsUtil.recordCounter(id);
    }

    public static void trackPageEvent(int id) {
        MetricsUtil.recordUniqueCounter(id);
    }
}

package com.quarenia.trade.utils;

/**
 * Metric ids of the strategy screens: a click counts every time, an event once per user
 * (MetricsUtil).
 */
public class TrackUtil {
    public static void trackClick(int id) {
        MetricsUtil.recordCounter(id);
    }

    public static void trackEvent(int id) {
        MetricsUtil.recordUniqueCounter(id);
    }
}

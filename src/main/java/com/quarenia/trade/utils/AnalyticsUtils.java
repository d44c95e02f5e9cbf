package com.quarenia.trade.utils;

import android.content.Context;
import android.os.Bundle;

import com.quarenia.trade.datamanager.RemoteDataSyncer;

import java.util.List;

/**
 * The screens' analytics calls. Numeric ids go to the app's own metrics (MetricsUtil): the first id
 * of a pair counts every time, the second once per user. Named events go to FirebaseEventLogger
 * with the user id added.
 */
public class AnalyticsUtils {

    public static void recordEvent(int id) {
        MetricsUtil.recordCounter(id);
    }

    public static void recordClick(int id) {
        MetricsUtil.recordCounter(id);
    }

    public static void logEvent(int id) {
        MetricsUtil.recordCounter(id);
    }

    public static void trackPage(int id) {
        MetricsUtil.recordCounter(id);
    }

    public static void trackExposure(int id) {
        MetricsUtil.recordUniqueCounter(id);
    }

    public static void recordPageView(int id) {
        MetricsUtil.recordUniqueCounter(id);
    }

    public static void reportEvent(int id) {
        MetricsUtil.recordUniqueCounter(id);
    }

    /** A named event with one value, e.g. ("asset", "BTC"). */
    public static void trackEvent(String event, String value) {
        Bundle params = new Bundle();
        params.putString("value", value);
        FirebaseEventLogger.logUserEventWithParams(event, params);
    }

    public static void track(String event, String value) {
        trackEvent(event, value);
    }

    public static void track(String event, Bundle params) {
        FirebaseEventLogger.logUserEventWithParams(event, params);
    }

    /** One event per value of the list. */
    public static void track(List<String> values, String event) {
        if (values == null) return;
        for (String value : values) {
            trackEvent(event, value);
        }
    }

    public static void report(List<String> values, String event) {
        track(values, event);
    }

    public static void trackClick(String type, String market) {
        trackEvent(type + "_click", market);
    }

    public static void trackMarketClick(String type, String market) {
        trackEvent(type + "_click", market);
    }

    public static void trackMarketSelected(String type, String market) {
        trackEvent(type + "_selected", market);
    }

    public static void recordSearchResult(String type, String market) {
        trackEvent(type + "_search_result", market);
    }

    public static void reportMarketSelected(Context context, String type, String coin, String market) {
        Bundle params = new Bundle();
        params.putString("coin", coin);
        params.putString("market", market);
        FirebaseEventLogger.logUserEventWithParams(type, params);
    }

    /** Refreshes the configuration the screens read (market and wallet config). */
    public static void syncConfig() {
        RemoteDataSyncer.syncSimpleMarketConfig();
        RemoteDataSyncer.syncWalletConfig();
    }

    /** Refreshes the logged-in user's profile; nothing when logged out. */
    public static void syncProfile() {
        if (UserSession.isLoggedIn()) {
            RemoteDataSyncer.syncUserProfile();
        }
    }

    public static void trackEvent(int id) {
        MetricsUtil.recordCounter(id);
    }

    public static void trackClick(int id) {
        MetricsUtil.recordCounter(id);
    }
}

/*
 * Records user-interface tracking events in two ways. The first group of methods each makes one
 * MetricsUtil.recordCounter call and one recordUniqueCounter call with a fixed id pair, and the
 * help-entry methods choose their pair by entry name. The search-page methods at the end instead
 * send named events through FirebaseEventLogger.logUserEvent, which adds the user id. No method
 * keeps state or returns a result.
 */
package com.quarenia.trade.utils;

public class PageTrackingUtils {
    public static void trackFlowA() {
        // In every pair in this class, the counter id is odd and the unique counter id is the next
        // number. The pairs across trackFlowA to trackFlowG are not in letter order; for example,
        // trackFlowF uses the lowest pair, 1257 and 1258.
        MetricsUtil.recordCounter(1261);
        MetricsUtil.recordUniqueCounter(1262);
    }

    public static void trackFlowB() {
        MetricsUtil.recordCounter(1259);
        MetricsUtil.recordUniqueCounter(1260);
    }

    public static void trackFlowC() {
        MetricsUtil.recordCounter(1267);
        MetricsUtil.recordUniqueCounter(1268);
    }

    public static void trackFlowD() {
        MetricsUtil.recordCounter(1265);
        MetricsUtil.recordUniqueCounter(1266);
    }

    public static void trackFlowE() {
        MetricsUtil.recordCounter(1263);
        MetricsUtil.recordUniqueCounter(1264);
    }

    public static void trackFlowF() {
        MetricsUtil.recordCounter(1257);
        MetricsUtil.recordUniqueCounter(1258);
    }

    public static void trackFlowG() {
        MetricsUtil.recordCounter(1269);
        MetricsUtil.recordUniqueCounter(1270);
    }

    public static void trackFlowH() {
        // The 1287 and 1285 used by trackFlowH and trackFlowI continue two and four below
        // trackFlowS's 1289.
        MetricsUtil.recordCounter(1287);
        MetricsUtil.recordUniqueCounter(1288);
    }

    public static void trackFlowI() {
        MetricsUtil.recordCounter(1285);
        MetricsUtil.recordUniqueCounter(1286);
    }

    public static void trackHelpEntryClick(String entry) {
        // Entry names are compared with the literal first, so a null entry throws nothing. Like
        // any unlisted or differently cased name, it records nothing.
        if ("academy".equals(entry)) {
            MetricsUtil.recordCounter(1307);
            MetricsUtil.recordUniqueCounter(1308);
        } else if ("support".equals(entry)) {
            MetricsUtil.recordCounter(1311);
            MetricsUtil.recordUniqueCounter(1312);
        } else if ("help_center".equals(entry)) {
            MetricsUtil.recordCounter(1315);
            MetricsUtil.recordUniqueCounter(1316);
        }
    }

    public static void trackHelpEntryExpose(String entry) {
        // Each exposure pair sits two below the matching click pair; for example, academy exposes
        // 1305/1306 and clicks 1307/1308.
        if ("academy".equals(entry)) {
            MetricsUtil.recordCounter(1305);
            MetricsUtil.recordUniqueCounter(1306);
        } else if ("support".equals(entry)) {
            MetricsUtil.recordCounter(1309);
            MetricsUtil.recordUniqueCounter(1310);
        } else if ("help_center".equals(entry)) {
            MetricsUtil.recordCounter(1313);
            MetricsUtil.recordUniqueCounter(1314);
        }
    }

    public static void trackFlowL() {
        // From trackFlowL down to trackFlowS, each method's counter id is two less than the one
        // before, running from 1303 to 1289.
        MetricsUtil.recordCounter(1303);
        MetricsUtil.recordUniqueCounter(1304);
    }

    public static void trackFlowM() {
        MetricsUtil.recordCounter(1301);
        MetricsUtil.recordUniqueCounter(1302);
    }

    public static void trackFlowN() {
        MetricsUtil.recordCounter(1299);
        MetricsUtil.recordUniqueCounter(1300);
    }

    public static void trackFlowO() {
        MetricsUtil.recordCounter(1297);
        MetricsUtil.recordUniqueCounter(1298);
    }

    public static void trackFlowP() {
        MetricsUtil.recordCounter(1295);
        MetricsUtil.recordUniqueCounter(1296);
    }

    public static void trackFlowQ() {
        MetricsUtil.recordCounter(1293);
        MetricsUtil.recordUniqueCounter(1294);
    }

    public static void trackFlowR() {
        MetricsUtil.recordCounter(1291);
        MetricsUtil.recordUniqueCounter(1292);
    }

    public static void trackFlowS() {
        MetricsUtil.recordCounter(1289);
        MetricsUtil.recordUniqueCounter(1290);
    }

    public static void trackHelpEntryTap(String entry) {
        // This is a third set for the same entry names, using 1279 to 1284 in consecutive pairs,
        // kept apart from the click and exposure sets; the same exact matching applies.
        if ("academy".equals(entry)) {
            MetricsUtil.recordCounter(1279);
            MetricsUtil.recordUniqueCounter(1280);
        } else if ("support".equals(entry)) {
            MetricsUtil.recordCounter(1281);
            MetricsUtil.recordUniqueCounter(1282);
        } else if ("help_center".equals(entry)) {
            MetricsUtil.recordCounter(1283);
            MetricsUtil.recordUniqueCounter(1284);
        }
    }

    public static void trackFlowU() {
        // trackFlowU to trackFlowX again step down by two, from 1277 to 1271, ending just above
        // trackFlowG's 1269.
        MetricsUtil.recordCounter(1277);
        MetricsUtil.recordUniqueCounter(1278);
    }

    public static void trackFlowV() {
        MetricsUtil.recordCounter(1275);
        MetricsUtil.recordUniqueCounter(1276);
    }

    public static void trackFlowW() {
        MetricsUtil.recordCounter(1273);
        MetricsUtil.recordUniqueCounter(1274);
    }

    public static void trackFlowX() {
        MetricsUtil.recordCounter(1271);
        MetricsUtil.recordUniqueCounter(1272);
    }

    // Search page events, recorded as named analytics events (search_<what>), with the user id.

    public static void trackAssetResultExpose() {
        // The event name is passed on unchanged, and logUserEvent attaches only the user_id
        // parameter, so these events carry no search term or result data.
        FirebaseEventLogger.logUserEvent("search_asset_result_expose");
    }

    public static void trackSpotResultExpose() {
        FirebaseEventLogger.logUserEvent("search_spot_result_expose");
    }

    public static void trackPerpetualResultExpose() {
        FirebaseEventLogger.logUserEvent("search_perpetual_result_expose");
    }

    public static void trackOnChainResultExpose() {
        FirebaseEventLogger.logUserEvent("search_on_chain_result_expose");
    }

    public static void trackInvestmentResultExpose() {
        FirebaseEventLogger.logUserEvent("search_investment_result_expose");
    }

    public static void trackSpotResultClick() {
        // The click events mirror the exposure events above, with _click in place of _expose, for
        // the same five result kinds.
        FirebaseEventLogger.logUserEvent("search_spot_result_click");
    }

    public static void trackPerpetualResultClick() {
        FirebaseEventLogger.logUserEvent("search_perpetual_result_click");
    }

    public static void trackOnChainResultClick() {
        FirebaseEventLogger.logUserEvent("search_on_chain_result_click");
    }

    public static void trackInvestmentResultClick() {
        FirebaseEventLogger.logUserEvent("search_investment_result_click");
    }

    public static void trackAssetResultClick() {
        FirebaseEventLogger.logUserEvent("search_asset_result_click");
    }

    public static void trackHistoryShow() {
        // History, activity and hot-coin events go through the same call; only the event name
        // differs.
        FirebaseEventLogger.logUserEvent("search_history_show");
    }

    public static void trackHistoryClick() {
        FirebaseEventLogger.logUserEvent("search_history_click");
    }

    public static void trackActivityShow() {
        FirebaseEventLogger.logUserEvent("search_activity_show");
    }

    public static void trackHotCoinClick() {
        FirebaseEventLogger.logUserEvent("search_hot_coin_click");
    }

    public static void trackActivityClick() {
        FirebaseEventLogger.logUserEvent("search_activity_click");
    }

    public static void trackSearchAllTab() {
        // Each call logs one event, so selecting the same tab twice logs two events.
        FirebaseEventLogger.logUserEvent("search_all_tab");
    }

    public static void trackSearchSpotTab() {
        FirebaseEventLogger.logUserEvent("search_spot_tab");
    }

    public static void trackSearchPerpetualTab() {
        FirebaseEventLogger.logUserEvent("search_perpetual_tab");
    }

    public static void trackSearchOnChainTab() {
        FirebaseEventLogger.logUserEvent("search_on_chain_tab");
    }

    public static void trackSearchInvestmentTab() {
        FirebaseEventLogger.logUserEvent("search_investment_tab");
    }
}

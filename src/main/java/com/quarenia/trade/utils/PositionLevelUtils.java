/*
 * Keeps perpetual position levels per market in two separate static caches, one for live and one
 * for demo trading, and looks up the level that matches a price or a leverage. setPositionLevels
 * and setDemoPositionLevels turn server rows of four strings into PerpetualPositionLevelItem
 * lists, replace the cache wholesale and persist it as JSON to the key-value store. The getters
 * load that JSON lazily on first use, so lookups made before anything is stored return null. Each
 * lookup scans one market's list in stored order, so results depend on that order.
 */
package com.quarenia.trade.utils;

import com.quarenia.trade.model.perpetual.PerpetualPositionLevelItem;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PositionLevelUtils {
    /**
     * Live levels by market; null until loaded from the store or set by setPositionLevels.
     */
    private static Map<String, List<PerpetualPositionLevelItem>> positionLevelCache = null;
    /**
     * Demo levels by market, filled the same way by setDemoPositionLevels or
     * getDemoPositionLevelMap.
     */
    public static Map<String, List<PerpetualPositionLevelItem>> demoPositionLevelCache;

    /**
     * Returns the first level, in list order, whose start and end both bound the price
     * inclusively, so a price on a shared boundary picks the earlier level: for levels [0,100] and
     * [100,500], price 100 gives the first. A price outside every range falls back to the first
     * level; null when the market has no levels.
     */
    public static PerpetualPositionLevelItem getPositionLevelByPrice(String market, String price) {
        Map<String, List<PerpetualPositionLevelItem>> map = getPositionLevelMap();
        if (map == null) {
            return null;
        }

        List<PerpetualPositionLevelItem> list = map.get(market);
        if (!CollectionUtils.isNotEmpty(list)) {
            return null;
        }

        for (int i = 0; i < list.size(); i++) {
            PerpetualPositionLevelItem item = list.get(i);
            if (DecimalUtils.compareTo2(price, item.getStart()) >= 0
                    && DecimalUtils.compareTo2(price, item.getEnd()) <= 0) {
                return item;
            }
        }

        // default, if not found in list, return the first one
        return list.get(0);
    }

    /**
     * Scans from the last level toward the first and returns the first one whose leverage is at
     * least the input. For leverages 100, 50 and 20 at indexes 0 to 2 and input 30, 20 is too
     * small, so 50 qualifies and is returned. When the input exceeds every level, the last level
     * comes back.
     */
    public static PerpetualPositionLevelItem getPositionLevelByLeverage(String market, String leverage) {
        Map<String, List<PerpetualPositionLevelItem>> map = getPositionLevelMap();
        if (map == null) {
            return null;
        }

        List<PerpetualPositionLevelItem> list = map.get(market);
        if (!CollectionUtils.isNotEmpty(list)) {
            return null;
        }

        // in reverse order, return the first one which leverage >= the input one
        for (int i = list.size() - 1; i >= 0; i--) {
            PerpetualPositionLevelItem item = list.get(i);
            if (DecimalUtils.compareTo2(leverage, item.getLeverage()) <= 0) {
                return item;
            }
        }

        // default, if not found in list, return the last one
        return list.get(list.size() - 1);
    }

    /**
     * Same range scan as getPositionLevelByPrice, over the demo levels.
     */
    public static PerpetualPositionLevelItem getDemoPositionLevelByPrice(String market, String price) {
        Map<String, List<PerpetualPositionLevelItem>> map = getDemoPositionLevelMap();
        if (map == null) {
            return null;
        }

        List<PerpetualPositionLevelItem> list = map.get(market);
        if (!CollectionUtils.isNotEmpty(list)) {
            return null;
        }

        for (int i = 0; i < list.size(); i++) {
            PerpetualPositionLevelItem item = list.get(i);
            if (DecimalUtils.compareTo2(price, item.getStart()) >= 0
                    && DecimalUtils.compareTo2(price, item.getEnd()) <= 0) {
                return item;
            }
        }

        // default, if not found in list, return the first one
        return list.get(0);
    }

    /**
     * Same reverse leverage scan as getPositionLevelByLeverage, over the demo levels.
     */
    public static PerpetualPositionLevelItem getDemoPositionLevelByLeverage(String market, String leverage) {
        Map<String, List<PerpetualPositionLevelItem>> map = getDemoPositionLevelMap();
        if (map == null) {
            return null;
        }

        List<PerpetualPositionLevelItem> list = map.get(market);
        if (!CollectionUtils.isNotEmpty(list)) {
            return null;
        }

        // in reverse order, return the first one which leverage >= the input one
        for (int i = list.size() - 1; i >= 0; i--) {
            PerpetualPositionLevelItem item = list.get(i);
            if (DecimalUtils.compareTo2(leverage, item.getLeverage()) <= 0) {
                return item;
            }
        }

        // default, if not found in list, return the last one
        return list.get(list.size() - 1);
    }

    /** The level that a position at this leverage falls in (getPositionLevelByLeverage). */
    public static PerpetualPositionLevelItem getLevelItem(String market, String leverage) {
        return getPositionLevelByLeverage(market, leverage);
    }

    /**
     * Same lookup as getLevelItem, delegated to getPositionLevelByLeverage.
     */
    public static PerpetualPositionLevelItem getPositionLevelItem(String market, String leverage) {
        return getPositionLevelByLeverage(market, leverage);
    }

    /**
     * The maintenance margin rate of the market's first (smallest) level, the rate a small
     * position is held to; null when the market has no levels.
     */
    public static String getMaintenanceMarginRate(String market) {
        Map<String, List<PerpetualPositionLevelItem>> map = getPositionLevelMap();
        if (map == null) {
            return null;
        }
        return getInitialMarginRate(market);
    }

    /**
     * Takes the rate from the first level in stored order; null when nothing is loaded or the
     * market has no levels.
     */
    public static String getInitialMarginRate(String market) {
        Map<String, List<PerpetualPositionLevelItem>> map = getPositionLevelMap();
        if (map == null) {
            return null;
        }
        List<PerpetualPositionLevelItem> list = map.get(market);
        if (!CollectionUtils.isNotEmpty(list)) {
            return null;
        }

        return list.get(0).getMarginRate();
    }

    /**
     * Gson parses an empty stored string to null, so with nothing stored the cache stays null and
     * each call reads the store again until setDemoPositionLevels runs.
     */
    private static Map<String, List<PerpetualPositionLevelItem>> getDemoPositionLevelMap() {
        if (demoPositionLevelCache != null) {
            return demoPositionLevelCache;
        }

        String positionLevelListJson = KvStore.getString2("demo_trading_perpetual_position_level", "");
        Type type = new TypeToken<Map<String, List<PerpetualPositionLevelItem>>>() {
        }.getType();
        demoPositionLevelCache = new Gson().fromJson(positionLevelListJson, type);

        return demoPositionLevelCache;
    }

    /**
     * Lazy live loader, working like getDemoPositionLevelMap but on the live key.
     */
    private static Map<String, List<PerpetualPositionLevelItem>> getPositionLevelMap() {
        if (positionLevelCache != null) {
            return positionLevelCache;
        }

        String positionLevelListJson = KvStore.getString2("perpetual_position_level", "");
        Type type = new TypeToken<Map<String, List<PerpetualPositionLevelItem>>>() {
        }.getType();
        positionLevelCache = new Gson().fromJson(positionLevelListJson, type);

        return positionLevelCache;
    }

    /**
     * Each row must hold at least four strings, read by position as start, end, leverage and
     * margin rate. Markets whose rows are empty are left out. The cache is replaced rather than
     * merged, so markets missing from the input disappear; an empty input leaves both cache and
     * store untouched.
     */
    public static void setDemoPositionLevels(Map<String, List<List<String>>> marketPositionLevels) {
        if (!CollectionUtils.isNotEmptyMap(marketPositionLevels)) {
            return;
        }

        Map<String, List<PerpetualPositionLevelItem>> marketPositionLevelList = new HashMap<>();
        for (String market : marketPositionLevels.keySet()) {
            List<List<String>> positionLevelList = marketPositionLevels.get(market);
            if (!CollectionUtils.isNotEmpty(positionLevelList)) {
                continue;
            }

            List<PerpetualPositionLevelItem> levelList = new ArrayList<>();
            for (int i = 0; i < positionLevelList.size(); i++) {
                List<String> levelStrList = positionLevelList.get(i);
                PerpetualPositionLevelItem item = new PerpetualPositionLevelItem();
                item.setStart(levelStrList.get(0));
                item.setEnd(levelStrList.get(1));
                item.setLeverage(levelStrList.get(2));
                item.setMarginRate(levelStrList.get(3));

                levelList.add(item);
            }

            marketPositionLevelList.put(market, levelList);
        }

        demoPositionLevelCache = new HashMap<>();
        demoPositionLevelCache.putAll(marketPositionLevelList);

        KvStore.putString2("demo_trading_perpetual_position_level", new Gson().toJson(demoPositionLevelCache));
    }

    /**
     * Live counterpart of setDemoPositionLevels, with the same row layout and replace-not-merge
     * rule, stored under the key getPositionLevelMap reads.
     */
    public static void setPositionLevels(Map<String, List<List<String>>> marketPositionLevels) {
        if (!CollectionUtils.isNotEmptyMap(marketPositionLevels)) {
            return;
        }

        Map<String, List<PerpetualPositionLevelItem>> marketPositionLevelList = new HashMap<>();
        for (String market : marketPositionLevels.keySet()) {
            List<List<String>> positionLevelList = marketPositionLevels.get(market);
            if (!CollectionUtils.isNotEmpty(positionLevelList)) {
                continue;
            }

            List<PerpetualPositionLevelItem> levelList = new ArrayList<>();
            for (int i = 0; i < positionLevelList.size(); i++) {
                List<String> levelStrList = positionLevelList.get(i);
                PerpetualPositionLevelItem item = new PerpetualPositionLevelItem();
                item.setStart(levelStrList.get(0));
                item.setEnd(levelStrList.get(1));
                item.setLeverage(levelStrList.get(2));
                item.setMarginRate(levelStrList.get(3));

                levelList.add(item);
            }

            marketPositionLevelList.put(market, levelList);
        }

        positionLevelCache = new HashMap<>();
        positionLevelCache.putAll(marketPositionLevelList);

        KvStore.putString2("perpetual_position_level", new Gson().toJson(positionLevelCache));
    }
}

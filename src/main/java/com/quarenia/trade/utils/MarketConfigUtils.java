/*
 * Serves the exchange's market configuration from a single MarketConfig held in a static field.
 * getMarketConfig loads it on first use from the key-value store, or from the bundled market.json
 * asset when nothing is stored there. Most lookups read that shared config and hand back new
 * MarketInfoItem copies, so callers can edit results without touching the cache. setMarketConfig
 * replaces the cached config and writes it back to the store. setAmmMarketList does the same for
 * the AMM market name list, which getAmmMarketInfoList and isAmmMarket load on first use. A
 * missing config usually yields null, while the list-building methods return empty lists.
 */
package com.quarenia.trade.utils;

import com.quarenia.trade.model.exchange.MarketInfoItemByTradingArea;
import com.quarenia.trade.model.marketinfo.MarketConfig;
import com.quarenia.trade.model.marketinfo.MarketInfoItem;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MarketConfigUtils {
    /**
     * Parsed config shared by every lookup; null until getMarketConfig first loads it or
     * setMarketConfig sets it.
     */
    private static MarketConfig config;
    /**
     * AMM market names, filled from the store on first use by getAmmMarketInfoList or isAmmMarket,
     * or set directly by setAmmMarketList.
     */
    private static List<String> ammMarketList;

    /**
     * Maps each item to its market name, keeping the same order; returns null rather than an empty
     * list when given null.
     */
    public static ArrayList<String> getMarketNames(List<MarketInfoItem> marketInfoItemList) {
        if (marketInfoItemList == null) {
            return null;
        }
        ArrayList<String> nameList = new ArrayList<>();
        for (int i = 0; i < marketInfoItemList.size(); i++) {
            nameList.add(marketInfoItemList.get(i).getMarket());
        }
        return nameList;
    }

    /**
     * Returns the AMM markets in the order of the AMM name list, not the config's map order. Names
     * with no entry in the market map are skipped, and an empty list comes back when the config or
     * map is missing. Unlike the other lookups it adds the cached items themselves, not copies.
     */
    public static List<MarketInfoItem> getAmmMarketInfoList() {
        List<MarketInfoItem> ammMarketInfoList = new ArrayList<>();

        MarketConfig marketConfig = getMarketConfig();
        if (marketConfig == null) {
            return ammMarketInfoList;
        }

        LinkedHashMap<String, MarketInfoItem> marketInfoMap = marketConfig.getMarketInfo();
        if (!CollectionUtils.isNotEmptyMap(marketInfoMap)) {
            return ammMarketInfoList;
        }

        if (ammMarketList == null) {
            // The store default "[]" parses to an empty list, so with nothing saved the loop below
            // finds no markets.
            String ammMarketListStr = KvStore.getString2("amm_market_list", "[]");
            Gson gson = new Gson();
            ammMarketList = gson.fromJson(ammMarketListStr, List.class);
        }

        for (int i = 0; i < ammMarketList.size(); i++) {
            MarketInfoItem marketInfoItem = marketInfoMap.get(ammMarketList.get(i));
            if (marketInfoItem != null) {
                ammMarketInfoList.add(marketInfoItem);
            }
        }

        return ammMarketInfoList;
    }

    /**
     * Seconds until bidding ends, scaled to milliseconds, and negative once the end time has
     * passed; for example an end time of 1000 with server time 990 gives (1000 - 990) * 1000 =
     * 10000.
     */
    public static long getBiddingRemainingMillis(MarketInfoItem marketInfoItem) {
        return (marketInfoItem.getBiddingEndTime() - TimeUtils.getServerTimeSeconds()) * 1000L;
    }

    /**
     * Same calculation as getBiddingRemainingMillis, against the countdown end time.
     */
    public static long getCountdownRemainingMillis(MarketInfoItem marketInfoItem) {
        return (marketInfoItem.getCountdownEndTime() - TimeUtils.getServerTimeSeconds()) * 1000L;
    }

    /**
     * The default market is the first name in the config's market list, looked up in a copied map;
     * null when the config, the list, the map or that entry is missing.
     */
    public static MarketInfoItem getDefaultMarketInfo() {
        MarketConfig marketConfig = getMarketConfig();
        if (marketConfig == null) {
            return null;
        }

        List<String> marketList = marketConfig.getMarkets();
        if (!CollectionUtils.isNotEmpty(marketList)) {
            return null;
        }
        String defaultName = marketList.get(0);

        LinkedHashMap<String, MarketInfoItem> marketInfoMap = getMarketInfoMap();
        if (!CollectionUtils.isNotEmptyMap(marketInfoMap)) {
            return null;
        }

        MarketInfoItem defaultMarketInfoItem = marketInfoMap.get(defaultName);
        if (defaultMarketInfoItem == null) {
            return null;
        }

        // copy object
        return new MarketInfoItem(defaultMarketInfoItem);
    }

    public static String getDefaultTradingArea() {
        MarketConfig marketConfig = getMarketConfig();
        if (marketConfig == null) {
            return null;
        }
        return marketConfig.getDefaultTradingArea();
    }

    /**
     * Looks the name up directly in the cached map and returns a copy, or null when the config,
     * the map or the entry is missing.
     */
    public static MarketInfoItem getMarketInfo(String marketName) {
        MarketConfig marketConfig = getMarketConfig();
        if (marketConfig == null) {
            return null;
        }

        LinkedHashMap<String, MarketInfoItem> marketInfoMap = marketConfig.getMarketInfo();
        if (!CollectionUtils.isNotEmptyMap(marketInfoMap)) {
            return null;
        }

        MarketInfoItem marketInfoItem = marketInfoMap.get(marketName);
        if (marketInfoItem == null) {
            return null;
        }

        // copy object
        return new MarketInfoItem(marketInfoItem);
    }

    /**
     * Builds the trading-area view: an empty MarketInfoItemByTradingArea when the area is unknown,
     * otherwise the area name, a copy of its market name list and copies of the items for those
     * names that exist in the market map, in list order. Null comes back for a null or empty area,
     * or when the config, the area map or the market map is missing.
     */
    public static MarketInfoItemByTradingArea getTradingAreaInfo(String tradingArea) {
        if (StringMaskUtils.isNullOrEmpty(tradingArea)) {
            return null;
        }

        MarketConfig marketConfig = getMarketConfig();
        if (marketConfig == null) {
            return null;
        }

        Map<String, List<String>> tradingAreaMap = marketConfig.getTradingAreaMarket();
        LinkedHashMap<String, MarketInfoItem> marketInfoMap = getMarketInfoMap();

        if (!CollectionUtils.isNotEmptyMap(tradingAreaMap) || !CollectionUtils.isNotEmptyMap(marketInfoMap)) {
            return null;
        }

        MarketInfoItemByTradingArea tradingAreaInfo = new MarketInfoItemByTradingArea();
        if (!tradingAreaMap.containsKey(tradingArea)) {
            return tradingAreaInfo;
        }

        List<String> tradingAreaList = tradingAreaMap.get(tradingArea);

        // copy list
        tradingAreaInfo.setTradingAreaList(new ArrayList<>(tradingAreaList));
        tradingAreaInfo.setTradingArea(tradingArea);

        // When the area's name list is empty, the market info list is left unset on the result.
        if (CollectionUtils.isNotEmpty(tradingAreaList)) {
            List<MarketInfoItem> marketInfoItemList = new ArrayList<>();
            for (int i = 0; i < tradingAreaList.size(); i++) {
                String marketName = tradingAreaList.get(i);
                if (marketInfoMap.containsKey(marketName)) {
                    MarketInfoItem marketInfoItem = marketInfoMap.get(marketName);
                    marketInfoItemList.add(new MarketInfoItem(marketInfoItem));
                }
            }
            tradingAreaInfo.setMarketInfoList(marketInfoItemList);
        }

        return tradingAreaInfo;
    }

    /**
     * Copies every configured item in the map's insertion order; returns an empty list when the
     * config or map is missing.
     */
    public static List<MarketInfoItem> getAllMarketInfoList() {
        List<MarketInfoItem> marketInfoList = new ArrayList<>();

        MarketConfig marketConfig = getMarketConfig();
        if (marketConfig == null) {
            return marketInfoList;
        }

        LinkedHashMap<String, MarketInfoItem> marketInfoMap = marketConfig.getMarketInfo();
        if (!CollectionUtils.isNotEmptyMap(marketInfoMap)) {
            return marketInfoList;
        }

        for (Map.Entry<String, MarketInfoItem> entry : marketInfoMap.entrySet()) {
            MarketInfoItem marketInfoItem = entry.getValue();
            // copy object
            marketInfoList.add(new MarketInfoItem(marketInfoItem));
        }

        return marketInfoList;
    }

    /**
     * Walks the config's market name list, so results follow that order. Names with no map entry
     * are skipped, and copies are kept of items whose sell asset equals assetType exactly
     * (case-sensitive String.equals). Null, not an empty list, comes back for an empty assetType
     * or a missing config, map or name list.
     */
    public static List<MarketInfoItem> getMarketInfoListBySellAssetType(String assetType) {
        if (StringMaskUtils.isNullOrEmpty(assetType)) {
            return null;
        }

        MarketConfig marketConfig = getMarketConfig();
        if (marketConfig == null) {
            return null;
        }

        LinkedHashMap<String, MarketInfoItem> marketInfoMap = marketConfig.getMarketInfo();
        if (!CollectionUtils.isNotEmptyMap(marketInfoMap)) {
            return null;
        }

        List<String> marketNameList = getMarketNameList();
        if (!CollectionUtils.isNotEmpty(marketNameList)) {
            return null;
        }

        List<MarketInfoItem> marketInfoList = new ArrayList<>();
        for (int i = 0; i < marketNameList.size(); i++) {
            MarketInfoItem marketInfoItem = marketInfoMap.get(marketNameList.get(i));
            if (marketInfoItem == null) {
                continue;
            }

            if (assetType.equals(marketInfoItem.getSellAssetType())) {
                marketInfoList.add(new MarketInfoItem(marketInfoItem));
            }
        }

        return marketInfoList;
    }

    /**
     * Returns a fresh LinkedHashMap of copied items in the same key order, so changes to it never
     * reach the cache; null without a config, an empty map without market info.
     */
    public static LinkedHashMap<String, MarketInfoItem> getMarketInfoMap() {
        MarketConfig marketConfig = getMarketConfig();
        if (marketConfig == null) {
            return null;
        }

        LinkedHashMap<String, MarketInfoItem> newMarketInfoMap = new LinkedHashMap<>();
        if (!CollectionUtils.isNotEmptyMap(marketConfig.getMarketInfo())) {
            return newMarketInfoMap;
        }

        for (Map.Entry<String, MarketInfoItem> entry : marketConfig.getMarketInfo().entrySet()) {
            String name = entry.getKey();
            MarketInfoItem marketInfoItem = entry.getValue();
            newMarketInfoMap.put(name, new MarketInfoItem(marketInfoItem));
        }

        return newMarketInfoMap;
    }

    /**
     * A new list holding the config's market names, so callers may change it freely.
     */
    public static List<String> getMarketNameList() {
        MarketConfig marketConfig = getMarketConfig();
        if (marketConfig == null) {
            return null;
        }

        return new ArrayList<>(marketConfig.getMarkets());
    }

    /**
     * Same filter as getMarketInfoListBySellAssetType, but returns the matching names instead of
     * item copies.
     */
    public static List<String> getMarketNamesBySellAssetType(String assetType) {
        if (StringMaskUtils.isNullOrEmpty(assetType)) {
            return null;
        }

        MarketConfig marketConfig = getMarketConfig();
        if (marketConfig == null) {
            return null;
        }

        LinkedHashMap<String, MarketInfoItem> marketInfoMap = marketConfig.getMarketInfo();
        if (!CollectionUtils.isNotEmptyMap(marketInfoMap)) {
            return null;
        }

        List<String> marketNameList = getMarketNameList();
        if (!CollectionUtils.isNotEmpty(marketNameList)) {
            return null;
        }

        List<String> selectedMarketNameList = new ArrayList<>();
        for (int i = 0; i < marketNameList.size(); i++) {
            String name = marketNameList.get(i);
            MarketInfoItem marketInfoItem = marketInfoMap.get(name);
            if (marketInfoItem == null) {
                continue;
            }

            if (assetType.equals(marketInfoItem.getSellAssetType())) {
                selectedMarketNameList.add(name);
            }
        }

        return selectedMarketNameList;
    }

    /**
     * Offline markets live in a separate map in the config, so these names are not found by
     * getMarketInfo; returns a copy or null.
     */
    public static MarketInfoItem getOfflineMarketInfo(String marketName) {
        MarketConfig marketConfig = getMarketConfig();
        if (marketConfig == null) {
            return null;
        }

        HashMap<String, MarketInfoItem> offlineMarketInfoMap = marketConfig.getOfflineMarketInfo();
        if (!CollectionUtils.isNotEmptyMap(offlineMarketInfoMap)) {
            return null;
        }

        MarketInfoItem marketInfoItem = offlineMarketInfoMap.get(marketName);
        if (marketInfoItem == null) {
            return null;
        } else {
            // copy object
            return new MarketInfoItem(marketInfoItem);
        }
    }

    /**
     * A new list holding the config's trading area names.
     */
    public static List<String> getTradingAreas() {
        MarketConfig marketConfig = getMarketConfig();
        if (marketConfig == null) {
            return null;
        }

        return new ArrayList<>(marketConfig.getTradingArea());
    }

    /**
     * Checks the item's market name against the AMM list, loading that list from the store on the
     * first call exactly as getAmmMarketInfoList does; a null item is never AMM.
     */
    public static boolean isAmmMarket(MarketInfoItem marketInfoItem) {
        if (marketInfoItem == null) {
            return false;
        }

        if (ammMarketList == null) {
            String ammMarketListStr = KvStore.getString2("amm_market_list", "[]");
            Gson gson = new Gson();
            ammMarketList = gson.fromJson(ammMarketListStr, List.class);
        }

        return ammMarketList.contains(marketInfoItem.getMarket());
    }

    /**
     * True only when the status is "bidding" and server time lies in the half-open window from
     * start time (included) to bidding end (excluded); with start 100 and end 200, time 100 is
     * bidding and time 200 is not.
     */
    public static boolean isBidding(MarketInfoItem marketInfoItem) {
        if (!"bidding".equals(marketInfoItem.getStatus())) {
            return false;
        }

        return marketInfoItem.getStartTime() <= TimeUtils.getServerTimeSeconds()
                && TimeUtils.getServerTimeSeconds() < marketInfoItem.getBiddingEndTime();
    }

    /**
     * Same window test as isBidding, for status "countdown" and the countdown end time.
     */
    public static boolean isCountdown(MarketInfoItem marketInfoItem) {
        if (!"countdown".equals(marketInfoItem.getStatus())) {
            return false;
        }

        return marketInfoItem.getStartTime() <= TimeUtils.getServerTimeSeconds()
                && TimeUtils.getServerTimeSeconds() < marketInfoItem.getCountdownEndTime();
    }

    /**
     * Returns the cached config once loaded. Otherwise it parses the stored JSON, falling back to
     * the bundled asset when the stored string is null or empty, and caches the result so later
     * calls skip parsing.
     */
    public static MarketConfig getMarketConfig() {
        if (config != null) {
            return config;
        }

        String cachedMarketInfoJson = KvStore.getString2("exchange_market_info", "");
        String marketInfoJson;
        if (StringMaskUtils.isNullOrEmpty(cachedMarketInfoJson)) {
            // fall back to the bundled asset when nothing is cached
            marketInfoJson = AssetReader.readAssetText(AppContext.getContext(), "market.json");
        } else {
            marketInfoJson = cachedMarketInfoJson;
        }

        Gson gson = new Gson();
        config = gson.fromJson(marketInfoJson, MarketConfig.class);

        return config;
    }

    /**
     * Replaces the in-memory list and persists it as JSON, so the next cold start loads the same
     * list.
     */
    public static void setAmmMarketList(List<String> list) {
        ammMarketList = list;
        KvStore.putString2("amm_market_list", new Gson().toJson(list));
    }

    /**
     * A null argument is ignored and the current config stays. Otherwise the cache is replaced and
     * the config is saved as JSON under the key getMarketConfig reads, so the next cold load gets
     * it instead of the bundled asset.
     */
    public static void setMarketConfig(MarketConfig marketConfig) {
        if (marketConfig == null) {
            return;
        }
        config = marketConfig;

        KvStore.putString2("exchange_market_info", new Gson().toJson(marketConfig));
    }

    // The names the screens call for the lookups above.

    public static MarketInfoItem getMarketInfoItem(String marketName) {
        return getMarketInfo(marketName);
    }

    /**
     * Delegates to getMarketInfoListBySellAssetType, so the same null returns apply.
     */
    public static List<MarketInfoItem> getMarketList(String sellAssetType) {
        return getMarketInfoListBySellAssetType(sellAssetType);
    }

    /** The pair as the user reads it, e.g. "BTC/USDT". */
    public static String getTradingPairName(MarketInfoItem marketInfoItem) {
        // Returns an empty string, not null, for a null item.
        if (marketInfoItem == null) return "";
        return marketInfoItem.getSellAssetType() + "/" + marketInfoItem.getBuyAssetType();
    }
}

package com.quarenia.trade.utils;

import java.util.HashMap;
import java.util.Map;

/**
 * Per-coin and per-market figures synced from the server and kept for the process: each coin's
 * circulating supply and each market's monthly change, for spot and perpetual markets. The getters
 * never return null; before a sync they give empty maps.
 */
public class CoinMapCache {

    private static Map<String, String> coinCirculationMap = new HashMap<>();
    private static Map<String, String> exchangeMarketMonthlyChangeMap = new HashMap<>();
    private static Map<String, String> perpetualMarketMonthlyChangeMap = new HashMap<>();

    public static Map<String, String> getCoinCirculationMap() {
        return coinCirculationMap;
    }

    public static void setCoinCirculationMap(Map<String, String> map) {
        coinCirculationMap = map != null ? map : new HashMap<>();
    }

    public static Map<String, String> getExchangeMarketMonthlyChangeMap() {
        return exchangeMarketMonthlyChangeMap;
    }

    public static void setExchangeMarketMonthlyChangeMap(Map<String, String> map) {
        exchangeMarketMonthlyChangeMap = map != null ? map : new HashMap<>();
    }

    public static Map<String, String> getPerpetualMarketMonthlyChangeMap() {
        return perpetualMarketMonthlyChangeMap;
    }

    public static void setPerpetualMarketMonthlyChangeMap(Map<String, String> map) {
        perpetualMarketMonthlyChangeMap = map != null ? map : new HashMap<>();
    }
}

/*
 * Keeps two lists of hot-search market names, exchange and perpetual, in static fields backed by
 * JSON strings in KvStore. Each getter loads its list from storage on first use and then returns
 * the cached list. Each setter replaces the cached list and writes it back, so memory and storage
 * stay in step.
 */
package com.quarenia.trade.utils;

import com.google.gson.Gson;

import java.util.List;

public class HotSearchCache {
    private static List<String> hotSearchExchangeMarkets;
    private static List<String> hotSearchPerpetualMarkets;

    public static List<String> getHotSearchExchangeMarkets() {
        if (hotSearchExchangeMarkets != null) {
            return hotSearchExchangeMarkets;
        }

        // exchange
        String exchangeMarketStr = KvStore.getString2("hot_search_exchange_market_list", "[]");
        // Parsed with the raw List type; Gson yields strings for a JSON array of strings, and the
        // default "[]" gives an empty list.
        hotSearchExchangeMarkets = new Gson().fromJson(exchangeMarketStr, List.class);
        return hotSearchExchangeMarkets;
    }

    public static List<String> getHotSearchPerpetualMarkets() {
        if (hotSearchPerpetualMarkets != null) {
            return hotSearchPerpetualMarkets;
        }

        // perpetual
        String perpetualMarketStr = KvStore.getString2("hot_search_perpetual_market_list", "[]");
        hotSearchPerpetualMarkets = new Gson().fromJson(perpetualMarketStr, List.class);
        return hotSearchPerpetualMarkets;
    }

    public static void setHotSearchExchangeMarkets(List<String> hotSearchExchangeMarkets) {
        HotSearchCache.hotSearchExchangeMarkets = hotSearchExchangeMarkets;
        KvStore.putString2("hot_search_exchange_market_list", new Gson().toJson(hotSearchExchangeMarkets));
    }

    public static void setHotSearchPerpetualMarkets(List<String> hotSearchPerpetualMarkets) {
        HotSearchCache.hotSearchPerpetualMarkets = hotSearchPerpetualMarkets;
        KvStore.putString2("hot_search_perpetual_market_list", new Gson().toJson(hotSearchPerpetualMarkets));
    }
}

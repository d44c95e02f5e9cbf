/*
 * Provides helpers for price strings and for per-name merge settings. Two pure functions work on
 * price strings. The merge getters and setters keep one JSON object of string pairs per market
 * type, under the KvStore keys "spot_market_merge" and "perpetual_market_merge", and decode it
 * with Gson on every call.
 */
package com.quarenia.trade.utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;
import java.util.Map;

public class MarketMergeUtils {

    /**
     * Returns how many digits fit after the point so the number fills six digits in all: 6 minus
     * the count of integer digits. "12.5" gives 4, "123" gives 3 and ".5" gives 6. Seven or more
     * integer digits, or a string of six or more characters with no dot, give 0. Null or empty
     * gives -1, so the result is always -1 or in 0..6.
     */
    public static int getPriceDecimalPadding(String price) {
        if (StringMaskUtils.isNullOrEmpty(price)) {
            return -1;
        }

        StringBuilder priceStringBuilder = new StringBuilder(price);
        int padding;
        int decimalStartIndex = priceStringBuilder.indexOf(".");
        if (decimalStartIndex > -1) {
            if ((priceStringBuilder.length() > 7) && (decimalStartIndex >= 7)) {
                return 0;
            }
        } else {
            if (priceStringBuilder.length() >= 6) {
                return 0;
            }
            decimalStartIndex = priceStringBuilder.length();
        }
        padding = 6 - decimalStartIndex;
        return padding;
    }

    /**
     * Looks at the first limit rows, with limit cut down to the list size, and returns the largest
     * second field below 1000 as DecimalUtils.compareTo2 orders them. It returns "" when the list
     * is empty, when limit is zero or negative, or when no row qualifies. Null rows are skipped,
     * and every other row needs at least two elements.
     */
    public static String getMaxPriceBelowLimit(List<String[]> priceInfoList, int limit) {
        if (!CollectionUtils.isNotEmpty(priceInfoList)) {
            return "";
        }
        int size = priceInfoList.size();
        if (priceInfoList.size() < limit) {
            limit = size;
        }

        String priceInformation = "";
        for (int i = 0; i < limit; i++) {
            String[] tmp = priceInfoList.get(i);
            if (tmp == null) {
                continue;
            }
            if (DecimalUtils.compareTo2(tmp[1], "1000") < 0) {
                if (StringMaskUtils.isNullOrEmpty(priceInformation)) {
                    priceInformation = tmp[1];
                } else {
                    if (DecimalUtils.compareTo2(priceInformation, tmp[1]) < 0) {
                        priceInformation = tmp[1];
                    }
                }
            }
        }
        return priceInformation;
    }

    public static String getPerpetualMarketMerge(String name) {
        // A missing key reads as "{}", so an unknown name returns null rather than failing.
        String mergeString = KvStore.getString2("perpetual_market_merge", "{}");
        Map<String, String> map = new Gson().fromJson(mergeString, new TypeToken<Map<String, String>>() {
        }.getType());
        return map.get(name);
    }

    public static String getSpotMarketMerge(String name) {
        String mergeString = KvStore.getString2("spot_market_merge", "{}");
        Map<String, String> map = new Gson().fromJson(mergeString, new TypeToken<Map<String, String>>() {
        }.getType());
        return map.get(name);
    }

    /**
     * Read-modify-write of the whole JSON map: the value for the name is replaced, or added, and
     * the full map is written back.
     */
    public static void putPerpetualMarketMerge(String name, String decimal) {
        String mergeString = KvStore.getString2("perpetual_market_merge", "{}");
        Map<String, String> map = new Gson().fromJson(mergeString, new TypeToken<Map<String, String>>() {
        }.getType());
        map.put(name, decimal);
        KvStore.putString2("perpetual_market_merge", new Gson().toJson(map));
    }

    public static void putSpotMarketMerge(String name, String decimal) {
        String mergeString = KvStore.getString2("spot_market_merge", "{}");
        Map<String, String> map = new Gson().fromJson(mergeString, new TypeToken<Map<String, String>>() {
        }.getType());
        map.put(name, decimal);
        KvStore.putString2("spot_market_merge", new Gson().toJson(map));
    }

    public static void saveSpotMarketMerge(String name, String decimal) {
        // Alias that stores the value exactly as putSpotMarketMerge does.
        putSpotMarketMerge(name, decimal);
    }
}

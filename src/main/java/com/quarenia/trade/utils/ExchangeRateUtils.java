/*
 * Keeps two rate tables, one for assets and one for fiat currencies, as string-to-string maps.
 * They are cached in static fields and persisted as JSON in KvStore, and the conversions here are
 * derived from them. The getters read the store on first use. The setters replace the cache and
 * write it back, so later lookups see the new table. Rate lookups return the string "0" instead of
 * null or an error when a table is missing or empty, a key is absent, a value is empty, or, for
 * the divisions, the divisor is zero. Two helpers use the last market price instead of the tables.
 */
package com.quarenia.trade.utils;

import com.quarenia.uicommon.extension.StringDecimalKt;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

public class ExchangeRateUtils {

    private static HashMap<String, String> assetRateMap;
    private static HashMap<String, String> fiatRateMap;

    /**
     * Returns the cached map, or parses the JSON stored under "asset_exchange_rate". When nothing
     * is stored, Gson turns the empty default into null. The field then stays null, and each later
     * call reads the store again.
     */
    public static HashMap<String, String> getAssetRateMap() {
        if (assetRateMap != null) {
            return assetRateMap;
        }
        final String assetRateStr = KvStore.getString2("asset_exchange_rate", "");
        assetRateMap = new Gson().fromJson(assetRateStr, new TypeToken<HashMap<String, String>>() {
        }.getType());
        return assetRateMap;
    }

    public static HashMap<String, String> getFiatRateMap() {
        if (fiatRateMap != null) {
            return fiatRateMap;
        }
        final String fiatRateStr = KvStore.getString2("fiat_exchange_rate", "");
        fiatRateMap = new Gson().fromJson(fiatRateStr, new TypeToken<HashMap<String, String>>() {
        }.getType());
        return fiatRateMap;
    }

    /**
     * A null map is ignored, keeping the old cache and stored JSON; setFiatRateMap works the same
     * way. Otherwise the caller's map object itself becomes the cache. Changes the caller makes to
     * it afterward show in lookups, but are not written to the store until the next set.
     */
    public static void setAssetRateMap(HashMap<String, String> rateMap) {
        if (rateMap == null) {
            return;
        }
        assetRateMap = rateMap;
        KvStore.putString2("asset_exchange_rate", new Gson().toJson(assetRateMap));
    }

    public static void setFiatRateMap(HashMap<String, String> rateMap) {
        if (rateMap == null) {
            return;
        }
        fiatRateMap = rateMap;
        KvStore.putString2("fiat_exchange_rate", new Gson().toJson(fiatRateMap));
    }

    /**
     * A missing table, a missing key and an empty value all give "0", so a caller cannot tell an
     * unknown asset from a zero rate.
     */
    public static String getAssetRate(String asset) {
        HashMap<String, String> assetExchangeRateMap = getAssetRateMap();
        if (!CollectionUtils.isNotEmptyMap(assetExchangeRateMap)) {
            return "0";
        }

        String rate = assetExchangeRateMap.get(asset);
        if (StringMaskUtils.isNullOrEmpty(rate)) {
            return "0";
        } else {
            return rate;
        }
    }

    public static String getFiatRate(String fiat) {
        HashMap<String, String> fiatExchangeRateMap = getFiatRateMap();
        if (!CollectionUtils.isNotEmptyMap(fiatExchangeRateMap)) {
            return "0";
        }

        String rate = fiatExchangeRateMap.get(fiat);
        if (StringMaskUtils.isNullOrEmpty(rate)) {
            return "0";
        } else {
            return rate;
        }
    }

    /* return 1 / fiatRate */
    public static String getFiatRateInverse(String fiat) {
        // A zero rate is rejected before dividing. E.g. a stored rate of "4" gives 1 / 4 at 8
        // decimal places, 0.25.
        HashMap<String, String> fiatExchangeRateMap = getFiatRateMap();
        if (!CollectionUtils.isNotEmptyMap(fiatExchangeRateMap)) {
            return "0";
        }
        String rate = fiatExchangeRateMap.get(fiat);
        if (StringMaskUtils.isNullOrEmpty(rate) ||
                DecimalUtils.signum(rate) == 0) {
            return "0";
        } else {
            return DecimalUtils.divideScaled("1", rate, 8).toPlainString();
        }
    }

    /* return assetRate / fiatRate */
    public static String getExchangeRate(String asset, String fiat) {
        // Both tables must be non-empty and hold both keys. After that, empty values and a zero
        // fiat rate also give "0". E.g. an asset rate of 3 and a fiat rate of 2 divide to 1.5 at
        // 16 decimal places, and that string then goes through DecimalUtils.truncateTrimmed with
        // the same scale.
        HashMap<String, String> assetExchangeRateMap = getAssetRateMap();
        HashMap<String, String> fiatExchangeRateMap = getFiatRateMap();
        if (!CollectionUtils.isNotEmptyMap(assetExchangeRateMap) ||
                !CollectionUtils.isNotEmptyMap(fiatExchangeRateMap) ||
                !assetExchangeRateMap.containsKey(asset) ||
                !fiatExchangeRateMap.containsKey(fiat)) {
            return "0";
        }

        String assetPrice = assetExchangeRateMap.get(asset);
        String fiatPrice = fiatExchangeRateMap.get(fiat);
        if (StringMaskUtils.isNullOrEmpty(assetPrice) ||
                StringMaskUtils.isNullOrEmpty(fiatPrice)) {
            return "0";
        }
        if (DecimalUtils.signum(fiatPrice) == 0) {
            return "0";
        }

        return DecimalUtils.truncateTrimmed(DecimalUtils.divideScaled(assetPrice, fiatPrice, 16).toPlainString(), 16);
    }

    /* return fromCoin / toCoin */
    public static String getAssetCrossRate(String fromCoin, String toCoin) {
        // Both prices come from the asset table, so the result counts fromCoin in units of toCoin.
        // A zero toCoin rate gives "0".
        HashMap<String, String> assetExchangeRateMap = getAssetRateMap();
        if (!CollectionUtils.isNotEmptyMap(assetExchangeRateMap) ||
                !assetExchangeRateMap.containsKey(fromCoin) ||
                !assetExchangeRateMap.containsKey(toCoin)) {
            return "0";
        }

        String fromCoinPrice = assetExchangeRateMap.get(fromCoin);
        String toCoinPrice = assetExchangeRateMap.get(toCoin);
        if (StringMaskUtils.isNullOrEmpty(fromCoinPrice) ||
                StringMaskUtils.isNullOrEmpty(toCoinPrice)) {
            return "0";
        }
        if (DecimalUtils.signum(toCoinPrice) == 0) {
            return "0";
        }

        return DecimalUtils.truncateTrimmed(DecimalUtils.divideScaled(fromCoinPrice, toCoinPrice, 16).toPlainString(), 16);
    }

    /**
     * Conversions to and from "USDT" use the asset cross rate, so "USDT" itself needs an entry in
     * the asset table; otherwise the rate is "0".
     */
    public static String convertAmountToUsdt(String shortName, String amount) {
        return convertAssetAmount(shortName, "USDT", amount);
    }

    public static String convertAmountFromUsdt(String shortName, String amount) {
        return convertAssetAmount("USDT", shortName, amount);
    }

    /**
     * Uses the market's last price rather than the rate tables: the amount times the last price,
     * with "USDT" returned unchanged. shortName must not be null, since equals is called on it.
     */
    public static String convertUsdtAmount(String shortName, String amount) {
        if (shortName.equals("USDT")) {
            return amount;
        }
        String currentPrice = MarketAssetUtils.getLastPrice(shortName);
        return StringDecimalKt.multiply3(amount, currentPrice);
    }

    public static String convertUsdtAmountText(String shortName, String amount) {
        if (shortName.equals("USDT")) {
            return amount;
        }

        String currentPrice = MarketAssetUtils.getLastPrice(shortName);
        return StringDecimalKt.divide2(amount, currentPrice);
    }

    public static String calcAmountByRate(String amount, String shortName, String fiat) {
        String fiatRate = getExchangeRate(shortName, fiat);
        return DecimalUtils.multiply2(amount, fiatRate).toPlainString();
    }

    /**
     * E.g. a from-rate of 10, a to-rate of 4 and an amount of 3 give a cross rate of 2.5 and a
     * result of 7.5. Unknown coins give a cross rate of "0".
     */
    public static String convertAssetAmount(String shortName, String targetShortName, String amount) {
        String rate = getAssetCrossRate(shortName, targetShortName);
        return StringDecimalKt.multiply3(rate, amount);
    }

    /**
     * Multiplies by 1 / fiatRate. E.g. an amount of 100 with a fiat rate of 4 gives 100 × 0.25 =
     * 25.
     */
    public static String calcFiatAmount(String usdtAmount, String fiat) {
        String rate = getFiatRateInverse(fiat);
        return DecimalUtils.multiply2(usdtAmount, rate).toPlainString();
    }

    public static String divideByAssetRate(String usdtAmount, String asset) {
        String rate = getAssetRate(asset);
        return DecimalUtils.divide(usdtAmount, rate).toPlainString();
    }

    /** A USD(T) amount in units of the asset: divides by the asset's rate. */
    public static String divideByFiatRate(String usdtAmount, String asset) {
        return divideByAssetRate(usdtAmount, asset);
    }

    /** The price of one unit of the asset in the fiat currency. */
    public static String getAssetFiatRate(String asset, String fiat) {
        return getExchangeRate(asset, fiat);
    }

    /** The rate that turns an amount of asset into fiat (getExchangeRate); "0" when unknown. */
    public static String getRate(String asset, String fiat) {
        return getExchangeRate(asset, fiat);
    }
}

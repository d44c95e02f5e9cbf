package com.quarenia.trade.utils;

/**
 * The user's display currency and the rates that value assets in it. The rates are kept by
 * ExchangeRateUtils.
 */
public class CurrencyUtils {

    /** The currency the user values assets in, as "USD". */
    public static String getCurrency() {
        return UserSession.getCurrencyUnit();
    }

    public static String getSelectedCurrency() {
        return getCurrency();
    }

    public static String getFiatCurrency() {
        return getCurrency();
    }

    /** The price of one unit of asset in the fiat currency; "" when a rate is missing. */
    public static String getExchangeRate(String asset, String fiat) {
        return ExchangeRateUtils.getExchangeRate(asset, fiat);
    }

    public static String getPrice(String asset, String fiat) {
        return getExchangeRate(asset, fiat);
    }

    /** The rate of the fiat currency against USD. */
    public static String getRate(String fiat) {
        return ExchangeRateUtils.getFiatRate(fiat);
    }
}

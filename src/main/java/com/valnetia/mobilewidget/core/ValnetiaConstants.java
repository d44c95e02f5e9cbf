/*
 * Shared timeouts, currency code lists and link builders that use the host application's id.
 */
package com.valnetia.mobilewidget.core;

import java.util.LinkedHashSet;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;

import com.valnetia.mobilewidget.WidgetAccess;

public final class ValnetiaConstants {
    public static final ValnetiaConstants instance = new ValnetiaConstants();
    public static final org.threeten.bp.Duration defaultTimeout = org.threeten.bp.Duration.ofSeconds(5L);
    /**
     * Both timeouts are 5 seconds.
     */
    public static final org.threeten.bp.Duration shortTimeout = org.threeten.bp.Duration.ofSeconds(5L);
    public static final LinkedHashSet<String> cryptoCurrencies = SetsKt.linkedSetOf(new String[]{"BTC", "BTC-TESTNET", "ETH", "ETH-ROPSTEN", "USDT", "USDT-TRC20", "USDC", "BNBSC", "BNBSC-TESTNET"});
    /**
     * The same codes in the same order as cryptoCurrencies, plus EUSD as the tenth entry.
     */
    public static final List<String> cryptoCodes = CollectionsKt.listOf(new String[]{"BTC", "BTC-TESTNET", "ETH", "ETH-ROPSTEN", "USDT", "USDT-TRC20", "USDC", "BNBSC", "BNBSC-TESTNET", "EUSD"});
    public static final List<String> fiatCurrencies = CollectionsKt.listOf(new String[]{"USD", "EUR", "GBP", "MXN"});

    /**
     * When z is true, this gives a custom-scheme deep link with the application id as host and str
     * as the invoice query value. When z is false, it gives a web link with str as the last path
     * segment. str is not encoded.
     */
    public static String buildInvoiceLink(String str, boolean z) {
        if (z) {
            return "widget-sdk://" + WidgetAccess.requireWidget().getApplicationId() + "?invoice=" + str;
        }
        return "https://payments.example/" + str;
    }

    public static String trustlyReturnUrl() {
        // Needs the widget, as the deep-link branch of buildInvoiceLink does.
        return "widget-sdk-trustly://" + WidgetAccess.requireWidget().getApplicationId();
    }
}

/*
 * Holds a search input string and can return it upper-cased.
 */
package com.quarenia.trade.event.quotation;

import java.util.Locale;

public class QuotationSearchEvent {

    private String inputStr;

    public QuotationSearchEvent(String str) {
        this.inputStr = str;
    }

    public String getInputStr() {
        return inputStr;
    }

    /**
     * Locale.ROOT keeps the case mapping independent of the device language, so "btc" becomes
     * "BTC"; a null input throws NullPointerException.
     */
    public String getInputUpperStr() {
        return inputStr.toUpperCase(Locale.ROOT);
    }

    public void setInputStr(String inputStr) {
        this.inputStr = inputStr;
    }
}

/*
 * Public mutable holder: a code starting at -1 plus two string-to-string maps.
 */
package com.quarenia.trade.model;

import java.util.HashMap;

public class ExchangeRateUnionData {

    public int code = -1;
    public HashMap<String, String> assetExchangeMap;
    public HashMap<String, String> fiatExchangeMap;
}

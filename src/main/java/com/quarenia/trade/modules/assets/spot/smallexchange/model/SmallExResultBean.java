package com.quarenia.trade.modules.assets.spot.smallexchange.model;

import androidx.annotation.Keep;

/**
 * The answer to a small-balance conversion: the value received, in the conversion coin.
 */
@Keep
public class SmallExResultBean {

    private String conversion_value;

    public String getConversion_value() {
        return conversion_value;
    }
}

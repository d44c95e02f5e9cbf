package com.quarenia.trade.model.account.vip;

import com.google.gson.annotations.SerializedName;

/**
 * The CET the user holds in total, which sets the VIP level.
 */
public class CetTotal {

    @SerializedName("total")
    private String total;

    public String getTotal() {
        return total;
    }
}

package com.quarenia.trade.modules.setting.model;

import com.google.gson.annotations.SerializedName;

/**
 * The body that turns paying trading fees with CET on or off; the same switch the user profile
 * reads back as cet_discount.
 */
public class FeeSwitchBean {

    @SerializedName("cet_discount")
    private boolean cetDiscount;

    public FeeSwitchBean(boolean cetDiscount) {
        this.cetDiscount = cetDiscount;
    }
}

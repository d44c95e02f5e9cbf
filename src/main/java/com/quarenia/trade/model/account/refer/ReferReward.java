package com.quarenia.trade.model.account.refer;

import com.google.gson.annotations.SerializedName;

/**
 * One referral commission: an amount in one asset.
 */
public class ReferReward {

    @SerializedName("asset")
    private String asset;

    @SerializedName("amount")
    private String amount;

    public String getAsset() {
        return asset;
    }

    public String getAmount() {
        return amount;
    }
}

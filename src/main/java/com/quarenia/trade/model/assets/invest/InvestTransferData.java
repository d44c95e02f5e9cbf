/*
 * Carries a coin type with its minimum and limit amounts for an investment transfer, bound to JSON
 * keys through Gson's SerializedName. The amounts stay as Strings as received, and the class has
 * no logic beyond plain getters and setters.
 */
package com.quarenia.trade.model.assets.invest;

import com.google.gson.annotations.SerializedName;

public class InvestTransferData {

    /**
     * coin_type
     */
    @SerializedName("coin_type")
    private String coinType;
    /**
     * limit_amount
     */
    @SerializedName("limit_amount")
    private String limitAmount;
    /**
     * min_amount
     */
    @SerializedName("min_amount")
    private String minAmount;

    public String getCoinType() {
        return coinType;
    }

    public String getLimitAmount() {
        return limitAmount;
    }

    public String getMinAmount() {
        return minAmount;
    }

    public void setCoinType(String coinType) {
        this.coinType = coinType;
    }

    public void setLimitAmount(String limitAmount) {
        this.limitAmount = limitAmount;
    }

    public void setMinAmount(String minAmount) {
        this.minAmount = minAmount;
    }
}

package com.quarenia.trade.model.perpetual;

import com.google.gson.annotations.SerializedName;

/**
 * Data the API sends or takes for PerpetualFeeRate; the fields are the ones its callers use, named in the
 * server's snake_case.
 */
public class PerpetualFeeRate {
    private String market;
    @SerializedName("maker_fee_rate")
    private String makerFeeRate;
    @SerializedName("taker_fee_rate")
    private String takerFeeRate;

    public String getMarket() {
        return market;
    }

    public void setMarket(String market) {
        this.market = market;
    }

    public String getMakerFeeRate() {
        return makerFeeRate;
    }

    public void setMakerFeeRate(String makerFeeRate) {
        this.makerFeeRate = makerFeeRate;
    }

    public String getTakerFeeRate() {
        return takerFeeRate;
    }

    public void setTakerFeeRate(String takerFeeRate) {
        this.takerFeeRate = takerFeeRate;
    }
}

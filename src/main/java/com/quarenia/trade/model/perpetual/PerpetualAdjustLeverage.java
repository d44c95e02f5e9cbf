package com.quarenia.trade.model.perpetual;

import com.google.gson.annotations.SerializedName;

/**
 * Data the API sends or takes for PerpetualAdjustLeverage; the fields are the ones its callers use, named in the
 * server's snake_case.
 */
public class PerpetualAdjustLeverage {
    @SerializedName("market_name")
    private String marketName;
    private String value1;
    private String leverage;

    public PerpetualAdjustLeverage() {
    }

    public PerpetualAdjustLeverage(String marketName, String value1, String leverage) {
        this.marketName = marketName;
        this.value1 = value1;
        this.leverage = leverage;
    }

    public String getMarketName() {
        return marketName;
    }

    public void setMarketName(String marketName) {
        this.marketName = marketName;
    }

    public String getValue1() {
        return value1;
    }

    public void setValue1(String value1) {
        this.value1 = value1;
    }

    public String getLeverage() {
        return leverage;
    }

    public void setLeverage(String leverage) {
        this.leverage = leverage;
    }
}

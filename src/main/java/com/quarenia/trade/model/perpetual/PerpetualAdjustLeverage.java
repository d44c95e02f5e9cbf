package com.quarenia.trade.model.perpetual;

import com.google.gson.annotations.SerializedName;

/**
 * A new leverage for a perpetual market, with the margin mode (1 isolated, 2 cross).
 */
public class PerpetualAdjustLeverage {

    @SerializedName("market")
    private String market;

    @SerializedName("position_type")
    private int positionType;

    @SerializedName("leverage")
    private String leverage;

    public PerpetualAdjustLeverage(String market, int positionType, String leverage) {
        this.market = market;
        this.positionType = positionType;
        this.leverage = leverage;
    }
}

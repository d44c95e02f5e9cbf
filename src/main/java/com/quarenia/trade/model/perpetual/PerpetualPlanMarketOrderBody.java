/*
 * Carries the request fields for a plan market order, shaped like PerpetualPlanLimitOrderBody but
 * without price and effect_type. Callers fill it through the full constructor or the setters, and
 * it is then written as JSON under the annotated key names.
 */
package com.quarenia.trade.model.perpetual;

import com.google.gson.annotations.SerializedName;

public class PerpetualPlanMarketOrderBody {
    private String market;
    private String side;
    private String amount;
    /**
     * stopType is a primitive int, so it is sent as 0 when never set, while a null stopPrice or
     * stopLossTakeProfit is dropped under Gson's default settings.
     */
    @SerializedName("stop_type")
    private int stopType;
    @SerializedName("stop_price")
    private String stopPrice;
    @SerializedName("stop_loss_take_profit")
    private PerpetualTpSlData stopLossTakeProfit;

    public PerpetualPlanMarketOrderBody() {
    }

    /**
     * market, side and amount are all Strings in that order, so the compiler will not catch two of
     * them being swapped.
     */
    public PerpetualPlanMarketOrderBody(String market, String side, String amount, int stopType, String stopPrice, PerpetualTpSlData stopLossTakeProfit) {
        this.market = market;
        this.side = side;
        this.amount = amount;
        this.stopType = stopType;
        this.stopPrice = stopPrice;
        this.stopLossTakeProfit = stopLossTakeProfit;
    }

    public String getMarket() {
        return market;
    }

    public String getSide() {
        return side;
    }

    public String getAmount() {
        return amount;
    }

    public int getStopType() {
        return stopType;
    }

    public String getStopPrice() {
        return stopPrice;
    }

    public PerpetualTpSlData getStopLossTakeProfit() {
        return stopLossTakeProfit;
    }

    public void setMarket(String market) {
        this.market = market;
    }

    public void setSide(String side) {
        this.side = side;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setStopType(int stopType) {
        this.stopType = stopType;
    }

    public void setStopPrice(String stopPrice) {
        this.stopPrice = stopPrice;
    }

    public void setStopLossTakeProfit(PerpetualTpSlData stopLossTakeProfit) {
        this.stopLossTakeProfit = stopLossTakeProfit;
    }
}

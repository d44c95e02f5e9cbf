/*
 * Describes a market order request that Gson maps to JSON: market, side and amount as Strings,
 * plus a PerpetualTpSlData object under stop_loss_take_profit.
 */
package com.quarenia.trade.model.perpetual;

import com.google.gson.annotations.SerializedName;

public class PerpetualMarketOrderBody {

    private String market;
    /**
     * side is a String here, while the deal and funding records hold side as an int.
     */
    private String side;
    private String amount;
    @SerializedName("stop_loss_take_profit")
    private PerpetualTpSlData stopLossTakeProfit;

    /**
     * Leaves all four fields null; with Gson's default settings, null fields are left out of the
     * written JSON.
     */
    public PerpetualMarketOrderBody() {}

    public String getAmount() {
        return amount;
    }

    public String getMarket() {
        return market;
    }

    public String getSide() {
        return side;
    }

    public PerpetualTpSlData getStopLossTakeProfit() {
        return stopLossTakeProfit;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setMarket(String market) {
        this.market = market;
    }

    public void setSide(String side) {
        this.side = side;
    }

    public void setStopLossTakeProfit(PerpetualTpSlData stopLossTakeProfit) {
        this.stopLossTakeProfit = stopLossTakeProfit;
    }

    public PerpetualMarketOrderBody(String market, String side, String amount, PerpetualTpSlData stopLossTakeProfit) {
        this.market = market;
        this.side = side;
        this.amount = amount;
        this.stopLossTakeProfit = stopLossTakeProfit;
    }
}

/*
 * Carries the request fields for a plan limit order, ready to be written as JSON under Gson key
 * names such as effect_type, stop_type and stop_price. Callers fill it through the full
 * constructor, or build it empty and use the setters. No value is checked or derived here. The
 * optional nested PerpetualTpSlData is sent under the stop_loss_take_profit key.
 */
package com.quarenia.trade.model.perpetual;

import com.google.gson.annotations.SerializedName;

public class PerpetualPlanLimitOrderBody {
    private String market;
    private String side;
    private String price;
    private String amount;
    @SerializedName("effect_type")
    private int effectType;
    @SerializedName("stop_type")
    private int stopType;
    @SerializedName("stop_price")
    private String stopPrice;
    /**
     * Under Gson's default settings a null field is left out of the output, so leaving this null
     * omits the stop_loss_take_profit key entirely.
     */
    @SerializedName("stop_loss_take_profit")
    private PerpetualTpSlData stopLossTakeProfit;

    public PerpetualPlanLimitOrderBody() {
    }

    /**
     * The first four parameters are all Strings in the order market, side, price, amount, so
     * swapping price and amount still compiles; check the argument order at each call site.
     */
    public PerpetualPlanLimitOrderBody(String market, String side, String price, String amount, int effectType, int stopType, String stopPrice, PerpetualTpSlData stopLossTakeProfit) {
        this.market = market;
        this.side = side;
        this.price = price;
        this.amount = amount;
        this.effectType = effectType;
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

    public String getPrice() {
        return price;
    }

    public String getAmount() {
        return amount;
    }

    public int getEffectType() {
        return effectType;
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

    public void setPrice(String price) {
        this.price = price;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setEffectType(int effectType) {
        this.effectType = effectType;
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

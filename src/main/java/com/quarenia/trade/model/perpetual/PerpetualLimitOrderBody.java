/*
 * Builds the JSON body for a perpetual limit order, or carries one parsed from JSON, through three
 * constructors that fill different sets of fields. The five-argument constructor fills market,
 * side, price, amount and effect_type. The six-argument overload adds a take-profit / stop-loss
 * object. The all-String constructor fills market_name, side, price_text, price_str, value and
 * tp_sl_data. Gson skips null fields by default, so each body carries only the keys its
 * constructor set, plus effect_type, which as an int is always written.
 */
package com.quarenia.trade.model.perpetual;

import com.google.gson.annotations.SerializedName;

/**
 * Data the API sends or takes for PerpetualLimitOrderBody; the fields are the ones its callers use, named in the
 * server's snake_case.
 */
public class PerpetualLimitOrderBody {
    /**
     * The Java names differ from the keys: name is sent as "market" and tradeSide as "side".
     */
    @SerializedName("market")
    private String name;
    @SerializedName("side")
    private String tradeSide;
    private String price;
    private String amount;
    /**
     * An int defaults to 0, so bodies built without effectiveType still send effect_type as 0.
     */
    @SerializedName("effect_type")
    private int effectiveType;
    @SerializedName("market_name")
    private String marketName;
    @SerializedName("price_text")
    private String priceText;
    @SerializedName("price_str")
    private String priceStr;
    private String value;
    @SerializedName("tp_sl_data")
    private String tpSlData;
    @SerializedName("stop_loss_take_profit")
    private PerpetualTpSlData stopLossTakeProfit;

    public PerpetualLimitOrderBody() {
    }

    public PerpetualLimitOrderBody(String name, String tradeSide, String price, String amount, int effectiveType) {
        this.name = name;
        this.tradeSide = tradeSide;
        this.price = price;
        this.amount = amount;
        this.effectiveType = effectiveType;
    }

    /** A limit order that also places the take-profit / stop-loss given (null for none). */
    public PerpetualLimitOrderBody(String name, String tradeSide, String price, String amount, int effectiveType,
                                   PerpetualTpSlData stopLossTakeProfit) {
        // Delegates first so the plain limit-order fields are set before the take-profit /
        // stop-loss object is attached.
        this(name, tradeSide, price, amount, effectiveType);
        this.stopLossTakeProfit = stopLossTakeProfit;
    }

    public PerpetualLimitOrderBody(String marketName, String side, String priceText, String priceStr, String value, String tpSlData) {
        this.marketName = marketName;
        this.tradeSide = side;
        this.priceText = priceText;
        this.priceStr = priceStr;
        this.value = value;
        this.tpSlData = tpSlData;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTradeSide() {
        return tradeSide;
    }

    public void setTradeSide(String tradeSide) {
        this.tradeSide = tradeSide;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public int getEffectiveType() {
        return effectiveType;
    }

    public void setEffectiveType(int effectiveType) {
        this.effectiveType = effectiveType;
    }

    public String getMarketName() {
        return marketName;
    }

    public void setMarketName(String marketName) {
        this.marketName = marketName;
    }

    /**
     * getSide and setSide read and write the same tradeSide field as getTradeSide and
     * setTradeSide, so both pairs always agree.
     */
    public String getSide() {
        return tradeSide;
    }

    public void setSide(String side) {
        this.tradeSide = side;
    }

    public String getPriceText() {
        return priceText;
    }

    public void setPriceText(String priceText) {
        this.priceText = priceText;
    }

    public String getPriceStr() {
        return priceStr;
    }

    public void setPriceStr(String priceStr) {
        this.priceStr = priceStr;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getTpSlData() {
        return tpSlData;
    }

    public void setTpSlData(String tpSlData) {
        this.tpSlData = tpSlData;
    }

    /**
     * This field has no setter. Among the constructors only the six-argument overload sets it;
     * every other constructor leaves it null.
     */
    public PerpetualTpSlData getStopLossTakeProfit() {
        return stopLossTakeProfit;
    }
}

/*
 * Describes a margin adjustment request that Gson maps to JSON: a market, a numeric type, an
 * amount kept as a string, and a position side written under the key position_side.
 */
package com.quarenia.trade.model.perpetual;

import com.google.gson.annotations.SerializedName;

public class PerpetualAdjustMarginBody {

    /**
     * Named values for type; the constructor and setType store any int as given, so callers pick
     * one of these.
     */
    public static final int TYPE_ADD = 1;
    public static final int TYPE_SUB = 2;

    private String market;
    private int type;
    private String amount;
    /**
     * Starts as "both", which the constructor keeps; only setPositionSide changes it.
     */
    @SerializedName("position_side")
    private String positionSide = "both";

    public PerpetualAdjustMarginBody(String market, int type, String amount) {
        this.market = market;
        this.type = type;
        this.amount = amount;
    }

    public String getAmount() {
        return amount;
    }

    public String getMarket() {
        return market;
    }

    public String getPositionSide() {
        return positionSide;
    }

    public int getType() {
        return type;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setMarket(String market) {
        this.market = market;
    }

    public void setPositionSide(String positionSide) {
        this.positionSide = positionSide;
    }

    public void setType(int type) {
        this.type = type;
    }
}

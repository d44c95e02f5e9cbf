/*
 * Carries a limit request against an existing position. Market, amount, price and position id are
 * Strings, and the effect type is an int. All are set by the constructor and can be changed later
 * through setters.
 */
package com.quarenia.trade.model.perpetual;

public class PerpetualFlatLimitBody {

    /**
     * market : BCHUSDT
     * amount : 0.036
     * price : 340.28
     * position_id : 12954622
     * effect_type : 1
     */

    private String market;
    private String amount;
    private String price;
    private String position_id;
    private int effect_type;

    /**
     * Order is market, amount, price, position id, then effect type, for example BCHUSDT, 0.036,
     * 340.28, 12954622, 1. The first four are Strings, so swapping amount and price still
     * compiles.
     */
    public PerpetualFlatLimitBody(String market, String amount, String price, String positionId, int effectType) {
        this.market = market;
        this.amount = amount;
        this.price = price;
        position_id = positionId;
        effect_type = effectType;
    }

    public String getAmount() {
        return amount;
    }

    public int getEffect_type() {
        return effect_type;
    }

    public String getMarket() {
        return market;
    }

    public String getPosition_id() {
        return position_id;
    }

    public String getPrice() {
        return price;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setEffect_type(int effect_type) {
        this.effect_type = effect_type;
    }

    public void setMarket(String market) {
        this.market = market;
    }

    public void setPosition_id(String position_id) {
        this.position_id = position_id;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}

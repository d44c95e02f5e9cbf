/*
 * Names only a market and a position id, with no amount or price. Both are Strings set by the
 * constructor and can be changed through setters.
 */
package com.quarenia.trade.model.perpetual;

public class PerpetualFlatMarketBody {

    /**
     * market : EOSUSDT
     * position_id : 12947798
     */

    private String market;
    private String position_id;

    /**
     * Market comes first, then the position id, for example EOSUSDT then 12947798. Both are
     * Strings, so swapped arguments compile.
     */
    public PerpetualFlatMarketBody(String market, String positionId) {
        this.market = market;
        position_id = positionId;
    }

    public String getMarket() {
        return market;
    }

    public String getPosition_id() {
        return position_id;
    }

    public void setMarket(String market) {
        this.market = market;
    }

    public void setPosition_id(String position_id) {
        this.position_id = position_id;
    }
}

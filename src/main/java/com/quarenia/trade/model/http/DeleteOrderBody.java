/*
 * Pairs a market with an order id, both as Strings, for example BCHBTC and 214866. Its setters let
 * either value change after construction, so the body can be reused for another order.
 */
package com.quarenia.trade.model.http;

public class DeleteOrderBody {

    /**
     * market : BCHBTC
     * order_id : 214866
     */

    private String market;
    private String order_id;

    public DeleteOrderBody(String market, String order_id) {
        this.market = market;
        this.order_id = order_id;
    }

    public String getMarket() {
        return market;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setMarket(String market) {
        this.market = market;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }
}

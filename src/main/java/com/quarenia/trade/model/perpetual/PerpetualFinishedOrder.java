/*
 * Describes one finished perpetual order as a list item. Amounts, prices, fees, value and profit
 * stay as Strings, while type, side and effect type are ints. getItemType always returns 2, and
 * PerpetualFinishedPlanOrder returns 3, so the two kinds of rows report different item types. The
 * class is Serializable, and every field is a primitive or a String, so an instance serializes
 * with no extra handling.
 */
package com.quarenia.trade.model.perpetual;

import com.quarenia.trade.base.component.listview.ListMultiHolderAdapter;

import java.io.Serializable;

public class PerpetualFinishedOrder implements ListMultiHolderAdapter.IListItem, Serializable {

    /**
     * create_time : 1557798065.01336
     * already_deal : 0.0658
     * leverage : 2
     * fee_asset : USDT
     * deal_fee : 0.03145952
     * type : 2
     * deal_asset_fee : 0
     * market : ETHUSDT
     * side : 1
     * order_id : 20156050
     * value : 34.691
     * deal_profit : 70.08
     * amount : 0.0658
     * price : 527.33
     * average_price : 527.33
     * effect_type : 1
     */

    private double create_time;
    /**
     * Numeric values such as already_deal 0.0658 and deal_fee 0.03145952 are held as Strings, so
     * they keep their exact digits. Code that does arithmetic with them must parse them first, for
     * example into BigDecimal.
     */
    private String already_deal;
    private String leverage;
    private String fee_asset;
    private String deal_fee;
    /**
     * type, side and effect_type are ints, so any of them that is never set reads as 0. With only
     * that value, an unset field cannot be told apart from a real 0.
     */
    private int type;
    private String deal_asset_fee;
    private String market;
    private int side;
    private String order_id;
    private String value;
    private String deal_profit;
    private String amount;
    private String price;
    private String average_price;
    private int effect_type;

    public String getAlready_deal() {
        return already_deal;
    }

    public String getAmount() {
        return amount;
    }

    public String getAverage_price() {
        return average_price;
    }

    /**
     * The server sends seconds with a fraction, so the field is a double and this returns whole
     * seconds as a long, whereas PerpetualFinishedPlanOrder holds its create_time in an int.
     */
    public long getCreate_time() {
        // The cast drops the fraction, so 1557798065.01336 becomes 1557798065.
        return (long) create_time;
    }

    public String getDeal_asset_fee() {
        return deal_asset_fee;
    }

    public String getDeal_fee() {
        return deal_fee;
    }

    public String getDeal_profit() {
        return deal_profit;
    }

    public int getEffect_type() {
        return effect_type;
    }

    public String getFee_asset() {
        return fee_asset;
    }

    public String getLeverage() {
        return leverage;
    }

    public String getMarket() {
        return market;
    }

    public String getOrder_id() {
        return order_id;
    }

    public String getPrice() {
        return price;
    }

    public int getSide() {
        return side;
    }

    public int getType() {
        return type;
    }

    public String getValue() {
        return value;
    }

    public void setAlready_deal(String already_deal) {
        this.already_deal = already_deal;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setAverage_price(String average_price) {
        this.average_price = average_price;
    }

    /**
     * Widens the long to a double, so a time set here has no fraction. getCreate_time returns it
     * unchanged for any value up to 2^53.
     */
    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

    public void setDeal_asset_fee(String deal_asset_fee) {
        this.deal_asset_fee = deal_asset_fee;
    }

    public void setDeal_fee(String deal_fee) {
        this.deal_fee = deal_fee;
    }

    public void setDeal_profit(String deal_profit) {
        this.deal_profit = deal_profit;
    }

    public void setEffect_type(int effect_type) {
        this.effect_type = effect_type;
    }

    public void setFee_asset(String fee_asset) {
        this.fee_asset = fee_asset;
    }

    public void setLeverage(String leverage) {
        this.leverage = leverage;
    }

    public void setMarket(String market) {
        this.market = market;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setSide(int side) {
        this.side = side;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setValue(String value) {
        this.value = value;
    }

    /**
     * Fixed for the whole class: every finished order reports 2, which never overlaps with the 3
     * reported by PerpetualFinishedPlanOrder.
     */
    @Override
    public int getItemType() {
        return 2;
    }
}

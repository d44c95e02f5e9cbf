/*
 * Describes one finished plan order as a list item. Order id, market, price, stop price and amount
 * are Strings, while create time, status, type, stop type and side are ints. getItemType always
 * returns 3. Unlike PerpetualFinishedOrder, this class does not implement Serializable.
 */
package com.quarenia.trade.model.perpetual;

import com.quarenia.trade.base.component.listview.ListMultiHolderAdapter;

public class PerpetualFinishedPlanOrder implements ListMultiHolderAdapter.IListItem {

    /**
     * order_id : 20116047
     * create_time : 1557829360
     * status : 1
     * type : 2
     * stop_type : 1
     * market : ETHUSDT
     * side : 2
     * price : 0
     * stop_price : 603
     * amount : 0.0101
     */

    private String order_id;
    /**
     * Holds whole seconds, for example 1557829360, which fits under the int limit of 2147483647.
     */
    private int create_time;
    /**
     * Like every int field here, status defaults to 0 when it is never set, so a missing value and
     * a real 0 look the same.
     */
    private int status;
    private int type;
    private int stop_type;
    private String market;
    private int side;
    /**
     * The sample has price 0 with stop_price 603. Both are Strings, so any numeric comparison
     * between them needs parsing first.
     */
    private String price;
    private String stop_price;
    private String amount;

    public String getAmount() {
        return amount;
    }

    public int getCreate_time() {
        return create_time;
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

    public int getStatus() {
        return status;
    }

    public String getStop_price() {
        return stop_price;
    }

    public int getStop_type() {
        return stop_type;
    }

    public int getType() {
        return type;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setCreate_time(int create_time) {
        this.create_time = create_time;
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

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStop_price(String stop_price) {
        this.stop_price = stop_price;
    }

    public void setStop_type(int stop_type) {
        this.stop_type = stop_type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Fixed for the whole class, and distinct from the 2 returned by PerpetualFinishedOrder.
     */
    @Override
    public int getItemType() {
        return 3;
    }
}

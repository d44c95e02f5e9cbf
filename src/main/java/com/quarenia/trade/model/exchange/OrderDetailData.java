/*
 * Holds one page of an order's fills from the server, all parsed by Gson. The order itself is in
 * order, its detail rows are in data, and the remaining fields handle paging.
 */
package com.quarenia.trade.model.exchange;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OrderDetailData {

    private int count;

    @SerializedName(value = "curr_page")
    private int currPage;

    /**
     * Stays null when the JSON has no data key.
     */
    private List<OrderDetailItem> data;

    @SerializedName(value = "has_next")
    private boolean hasNext;

    /**
     * The parent order as an ExchangeOrderItem; it is null if the JSON has no order key.
     */
    private ExchangeOrderItem order;

    public int getCount() {
        return count;
    }

    public int getCurrPage() {
        return currPage;
    }

    public List<OrderDetailItem> getData() {
        return data;
    }

    public ExchangeOrderItem getOrder() {
        return order;
    }

    public boolean isHasNext() {
        return hasNext;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setCurrPage(int currPage) {
        this.currPage = currPage;
    }

    public void setData(List<OrderDetailItem> data) {
        this.data = data;
    }

    public void setHasNext(boolean hasNext) {
        this.hasNext = hasNext;
    }

    public void setOrder(ExchangeOrderItem order) {
        this.order = order;
    }
}

/*
 * Wraps one page of orders returned by the server and parsed by Gson. Alongside the orders it
 * holds the page number, the counts, and a flag telling whether another page exists.
 */
package com.quarenia.trade.model.exchange;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ExchangeOrderData {

    private int count;

    @SerializedName(value = "curr_page")
    private int currPage;

    /**
     * Stays null when the JSON has no data key, so check it before iterating.
     */
    private List<ExchangeOrderItem> data;

    /**
     * Read from has_next; the getter for it is named isHasNext.
     */
    @SerializedName(value = "has_next")
    private boolean hasNext;

    private int total;

    public int getCount() {
        return count;
    }

    public int getCurrPage() {
        return currPage;
    }

    public List<ExchangeOrderItem> getData() {
        return data;
    }

    public int getTotal() {
        return total;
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

    public void setData(List<ExchangeOrderItem> data) {
        this.data = data;
    }

    public void setHasNext(boolean hasNext) {
        this.hasNext = hasNext;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}

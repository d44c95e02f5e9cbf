/*
 * A Gson model of one page of a paged response, mapping its snake_case JSON keys onto fields. Keys
 * missing from the JSON leave their fields at their Java defaults: 0, false or null.
 */
package com.quarenia.trade.base.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One page of a paged list: the items in data, the page number, and whether a next page exists.
 */
public class Page<T> {
    /**
     * Names the page this response holds, as the server numbers it.
     */
    @SerializedName("curr_page")
    private int currPage;
    @SerializedName("has_next")
    private boolean hasNext;
    @SerializedName("count")
    private int count;
    @SerializedName("total")
    private int total;
    @SerializedName("total_page")
    private int totalPage;
    /**
     * Null when the key is absent or sent as null, so callers must check it before iterating.
     */
    @SerializedName("data")
    private List<T> data;

    public int getCurrPage() {
        return currPage;
    }

    public void setCurrPage(int currPage) {
        this.currPage = currPage;
    }

    /**
     * Getter name derived from the field name, hence the doubled "isHas".
     */
    public boolean isHasNext() {
        return hasNext;
    }

    public void setHasNext(boolean hasNext) {
        this.hasNext = hasNext;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public List<T> getData() {
        return data;
    }

    public void setData(List<T> data) {
        this.data = data;
    }
}

/*
 * Groups the price reminders for one market into a single row for a recycler list built on
 * MultiHolderAdapter. It carries the market, its trade type and asset pair, a current price and
 * change, and the list of PriceRemindBean reminders under it. getItemType reports the row type the
 * adapter uses to choose a view holder, and the delete flag marks the row's state. No field has
 * @SerializedName, so any JSON mapping uses the camelCase field names.
 */
package com.quarenia.trade.model.quotation;

import com.quarenia.trade.base.component.recyclerView.MultiHolderAdapter;

import java.util.List;

public class PriceRemindAllBean implements MultiHolderAdapter.IRecyclerItem {

    private String market;
    private String tradeType;
    private String buyAsset;
    private String sellAsset;
    /**
     * Defaults to 1 and can be changed with setItemType, so rows of the same class can be shown
     * with different view holders.
     */
    private int itemType = 1;

    private String price;
    private String change;

    /**
     * Kept by reference, so editing the list a caller passed in also changes this row's reminders;
     * it is null until it is set.
     */
    private List<PriceRemindBean> priceRemindList;
    /**
     * A UI-side flag that starts false; nothing in this class reads it.
     */
    private boolean delete;

    public String getBuyAsset() {
        return buyAsset;
    }

    public String getChange() {
        return change;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public String getMarket() {
        return market;
    }

    public String getPrice() {
        return price;
    }

    public List<PriceRemindBean> getPriceRemindList() {
        return priceRemindList;
    }

    public String getSellAsset() {
        return sellAsset;
    }

    public String getTradeType() {
        return tradeType;
    }

    public boolean isDelete() {
        return delete;
    }

    public void setBuyAsset(String buyAsset) {
        this.buyAsset = buyAsset;
    }

    public void setChange(String change) {
        this.change = change;
    }

    public void setDelete(boolean delete) {
        this.delete = delete;
    }

    /**
     * Changing this after the row is bound only shows up once the adapter rebinds or recreates the
     * row.
     */
    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setMarket(String market) {
        this.market = market;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setPriceRemindList(List<PriceRemindBean> priceRemindList) {
        this.priceRemindList = priceRemindList;
    }

    public void setSellAsset(String sellAsset) {
        this.sellAsset = sellAsset;
    }

    public void setTradeType(String tradeType) {
        this.tradeType = tradeType;
    }
}

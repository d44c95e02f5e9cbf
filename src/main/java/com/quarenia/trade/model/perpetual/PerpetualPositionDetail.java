/*
 * Holds one entry of a position's detail history as Gson decodes it. create_time, deal_id,
 * deal_margin, liq_price, margin_amount, profit_real and settle_price are bound through
 * @SerializedName, and change, leverage, price and type by field name. The entry can sit in the
 * recycler-view adapter, where each one reports item type 0. It defines no equals, hashCode or
 * toString, so instances compare by identity.
 */
package com.quarenia.trade.model.perpetual;

import com.quarenia.trade.base.component.recyclerView.MultiHolderAdapter;
import com.google.gson.annotations.SerializedName;

public class PerpetualPositionDetail implements MultiHolderAdapter.IRecyclerItem {

    private String change;
    @SerializedName("create_time")
    private long createTime;
    @SerializedName("deal_id")
    private int dealId;
    @SerializedName("deal_margin")
    private String dealMargin;
    private String leverage;
    // liquidation price
    @SerializedName("liq_price")
    private String liqPrice;
    @SerializedName("margin_amount")
    private String marginAmount;
    private String price;
    @SerializedName("profit_real")
    private String profitReal;
    @SerializedName("settle_price")
    private String settlePrice;
    /**
     * Kept as a string here, whereas PerpetualPosition's type is an int.
     */
    private String type;

    public String getChange() {
        return change;
    }

    public long getCreateTime() {
        return createTime;
    }

    public int getDealId() {
        return dealId;
    }

    public String getDealMargin() {
        return dealMargin;
    }

    @Override
    public int getItemType() {
        // Returns 0 for every entry, whatever its fields hold.
        return 0;
    }

    public String getLeverage() {
        return leverage;
    }

    public String getLiqPrice() {
        return liqPrice;
    }

    public String getMarginAmount() {
        return marginAmount;
    }

    public String getPrice() {
        return price;
    }

    public String getProfitReal() {
        return profitReal;
    }

    public String getSettlePrice() {
        return settlePrice;
    }

    public String getType() {
        return type;
    }

    public void setChange(String change) {
        this.change = change;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setDealId(int dealId) {
        this.dealId = dealId;
    }

    public void setDealMargin(String dealMargin) {
        this.dealMargin = dealMargin;
    }

    public void setLeverage(String leverage) {
        this.leverage = leverage;
    }

    public void setLiqPrice(String liqPrice) {
        this.liqPrice = liqPrice;
    }

    public void setMarginAmount(String marginAmount) {
        this.marginAmount = marginAmount;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setProfitReal(String profitReal) {
        this.profitReal = profitReal;
    }

    public void setSettlePrice(String settlePrice) {
        this.settlePrice = settlePrice;
    }

    public void setType(String type) {
        this.type = type;
    }
}

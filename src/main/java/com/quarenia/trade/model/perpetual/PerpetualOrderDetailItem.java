/*
 * Holds one fill record of a perpetual order as read from JSON, and offers it to a list adapter as
 * an item of type 0. Gson fills the fields from the snake_case keys in the annotations; the other
 * fields use their own names under Gson's default naming. The getters and setters only pass values
 * through.
 */
package com.quarenia.trade.model.perpetual;

import com.quarenia.trade.base.component.listview.ListMultiHolderAdapter;
import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class PerpetualOrderDetailItem implements ListMultiHolderAdapter.IListItem {
    @SerializedName("deal_stock")
    private String dealStock;
    private String amount;
    /**
     * side is a primitive int, so a record whose JSON lacks the key reads back as 0, as do
     * createTime and id, while the String fields stay null instead.
     */
    private int side;
    private String role;
    @SerializedName("fee_asset")
    private String feeAsset;
    @SerializedName("fee_rate")
    private String feeRate;
    @SerializedName("create_time")
    private long createTime;
    @SerializedName("deal_fee")
    private String dealFee;
    /**
     * Price, amount, fee and profit stay as the text received, so any caller doing arithmetic must
     * parse them and handle null first.
     */
    private String price;
    private long id;
    @SerializedName("deal_profit")
    private String dealProfit;

    public PerpetualOrderDetailItem() {
    }

    /**
     * The constant 0 sets this apart from PerpetualOrderPlanDetailItem, which returns 1, so an
     * adapter showing both kinds can choose a row layout per item; it must stay distinct from any
     * other item type in the same list.
     */
    @Override
    public int getItemType() {
        return 0;
    }

    public String getDealStock() {
        return dealStock;
    }

    public String getAmount() {
        return amount;
    }

    public int getSide() {
        return side;
    }

    public String getRole() {
        return role;
    }

    public String getFeeAsset() {
        return feeAsset;
    }

    public String getFeeRate() {
        return feeRate;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getDealFee() {
        return dealFee;
    }

    public String getPrice() {
        return price;
    }

    public long getId() {
        return id;
    }

    public String getDealProfit() {
        return dealProfit;
    }

    public void setDealStock(String dealStock) {
        this.dealStock = dealStock;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setSide(int side) {
        this.side = side;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public void setFeeAsset(String feeAsset) {
        this.feeAsset = feeAsset;
    }

    public void setFeeRate(String feeRate) {
        this.feeRate = feeRate;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setDealFee(String dealFee) {
        this.dealFee = dealFee;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setDealProfit(String dealProfit) {
        this.dealProfit = dealProfit;
    }
}

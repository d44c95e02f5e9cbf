/*
 * Holds one deal record that Gson reads: amount, price, fee, profit and stock as Strings, time and
 * id as longs, and role, side and deal type as int codes next to a text field. It is a recycler
 * item whose item type is always 0. It keeps Object's identity equals, so two records with the
 * same id are still different objects to collections.
 */
package com.quarenia.trade.model.perpetual;

import com.quarenia.trade.base.component.recyclerView.MultiHolderAdapter;
import com.google.gson.annotations.SerializedName;

public class PerpetualOrderDealItem implements MultiHolderAdapter.IRecyclerItem {

    private String amount;
    /**
     * A primitive long, so a missing create_time reads as 0.
     */
    @SerializedName("create_time")
    private long createTime;
    @SerializedName("deal_fee")
    private String dealFee;
    @SerializedName("deal_profit")
    private String dealProfit;
    @SerializedName("deal_stock")
    private String dealStock;
    /**
     * dealType holds the numeric code and dealTypeText holds the deal_type_detail string; nothing
     * here links the two, so each must be read on its own.
     */
    @SerializedName("deal_type")
    private int dealType;
    @SerializedName("fee_rate")
    private String feeRate;
    private long id;
    private String market;
    private String price;
    /**
     * role and side are int codes whose meanings this class does not define; both read 0 when
     * their keys are absent.
     */
    private int role;
    private int side;
    /**
     * The field name differs from its key, deal_type_detail, so the annotation must stay if the
     * field is renamed.
     */
    @SerializedName("deal_type_detail")
    private String dealTypeText;

    public String getAmount() {
        return amount;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getDealFee() {
        return dealFee;
    }

    public String getDealProfit() {
        return dealProfit;
    }

    public String getDealStock() {
        return dealStock;
    }

    public int getDealType() {
        return dealType;
    }

    public String getDealTypeText() {
        return dealTypeText;
    }

    public String getFeeRate() {
        return feeRate;
    }

    public long getId() {
        return id;
    }

    /**
     * Always 0, so every deal uses the same item type.
     */
    @Override
    public int getItemType() {
        return 0;
    }

    public String getMarket() {
        return market;
    }

    public String getPrice() {
        return price;
    }

    public int getRole() {
        return role;
    }

    public int getSide() {
        return side;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setDealFee(String dealFee) {
        this.dealFee = dealFee;
    }

    public void setDealProfit(String dealProfit) {
        this.dealProfit = dealProfit;
    }

    public void setDealStock(String dealStock) {
        this.dealStock = dealStock;
    }

    public void setDealType(int dealType) {
        this.dealType = dealType;
    }

    public void setDealTypeText(String dealTypeText) {
        this.dealTypeText = dealTypeText;
    }

    public void setFeeRate(String feeRate) {
        this.feeRate = feeRate;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setMarket(String market) {
        this.market = market;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public void setSide(int side) {
        this.side = side;
    }
}

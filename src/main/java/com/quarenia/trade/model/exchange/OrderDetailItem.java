/*
 * Describes one fill of an order as Gson parses it, and acts as a ListMultiHolderAdapter row item.
 * Fields with @SerializedName map from snake_case keys, while amount, price, fee and role map from
 * keys of the same name.
 */
package com.quarenia.trade.model.exchange;

import com.quarenia.trade.base.component.listview.ListMultiHolderAdapter;
import com.google.gson.annotations.SerializedName;

public class OrderDetailItem implements ListMultiHolderAdapter.IListItem {

    private String amount; //委托数量
    private String price;

    private String fee; //手续费
    @SerializedName(value = "create_time")
    private long createTime;
    @SerializedName(value = "deal_money")
    private String dealMoney; //委托金额
    @SerializedName(value = "fee_asset")
    private String feeAsset;
    /**
     * Kept as the raw string from the server; this class defines no values for it.
     */
    private String role;

    public String getAmount() {
        return amount;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getDealMoney() {
        return dealMoney;
    }

    public String getFee() {
        return fee;
    }

    public String getFeeAsset() {
        return feeAsset;
    }

    /**
     * Returns 1 while ExchangeOrderItem returns 0, so a list holding both reports a different item
     * type for fills than for orders.
     */
    @Override
    public int getItemType() {
        return 1;
    }

    public String getPrice() {
        return price;
    }

    public String getRole() {
        return role;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setDealMoney(String dealMoney) {
        this.dealMoney = dealMoney;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }

    public void setFeeAsset(String feeAsset) {
        this.feeAsset = feeAsset;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setRole(String role) {
        this.role = role;
    }
}

/*
 * Describes one executed trade as Gson parses it from JSON, and serves as a row item for
 * MultiHolderAdapter. Fields with @SerializedName map from snake_case keys such as deal_money; the
 * other fields map from keys that match their field names. Amounts, prices and fees stay as the
 * strings received, so this class does no numeric parsing or rounding.
 */
package com.quarenia.trade.model.exchange;

import com.quarenia.trade.base.component.recyclerView.MultiHolderAdapter;
import com.google.gson.annotations.SerializedName;

public class DealRecordItem implements MultiHolderAdapter.IRecyclerItem {

    private String amount;
    private String price;
    private String type; //buy,sell
    @SerializedName(value="deal_money")
    private String dealMoney;
    private String market;
    /**
     * Read as an int, so account_id must be a whole number within int range or Gson fails to parse
     * the record.
     */
    @SerializedName(value="account_id")
    private int accountId;
    private String role;
    private String id;
    @SerializedName(value = "fee_asset")
    private String feeAsset;
    private String fee;
    /**
     * Read from create_time as a long; this class does not convert its unit.
     */
    @SerializedName(value = "create_time")
    private long createTime;

    public int getAccountId() {
        return accountId;
    }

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

    public String getId() {
        return id;
    }

    /**
     * Always returns 0, so every deal record reports the same row type to the adapter.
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

    public String getRole() {
        return role;
    }

    public String getType() {
        return type;
    }

    public void setAccountId(int accountId) {
        this.accountId = accountId;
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

    public void setId(String id) {
        this.id = id;
    }

    public void setMarket(String market) {
        this.market = market;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public void setType(String type) {
        this.type = type;
    }
}

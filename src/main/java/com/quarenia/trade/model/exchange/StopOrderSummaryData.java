/*
 * Summarizes a stop order together with its aggregated fills, as parsed by Gson. It serves as a
 * row item for both ListMultiHolderAdapter and MultiHolderAdapter. Every field maps from a
 * snake_case key through @SerializedName except amount, market and type. Totals, prices and fees
 * stay as strings, while createTime and orderId are read as doubles.
 */
package com.quarenia.trade.model.exchange;

import com.quarenia.trade.base.component.listview.ListMultiHolderAdapter;
import com.quarenia.trade.base.component.recyclerView.MultiHolderAdapter;
import com.google.gson.annotations.SerializedName;

public class StopOrderSummaryData
        implements ListMultiHolderAdapter.IListItem, MultiHolderAdapter.IRecyclerItem {

    @SerializedName(value = "account_id")
    private int accountId; //账户ID
    private String amount; //委托数量
    @SerializedName(value = "asset_fee")
    private String assetFee; //手续费
    /**
     * Both average prices are strings, kept as the text received with no rounding by this class.
     */
    @SerializedName(value = "avg_deal_price")
    private String avgDealPrice; //成交均价
    @SerializedName(value = "avg_limit_price")
    private String avgLimitPrice; //平均委托价格
    /**
     * Read as a double, so a caller that needs a whole timestamp must cast it to long before
     * formatting it as a date.
     */
    @SerializedName(value = "create_time")
    private double createTime; //委托时间
    @SerializedName(value = "fee_asset")
    private String feeAsset; //手续费资产类型
    @SerializedName(value = "fee_discount")
    private String feeDiscount; //手续费折扣率
    private String market; //交易对
    /**
     * Read as a double. String.valueOf gives "12345.0" for 12345 and switches to exponent form,
     * such as "1.2345678E7", from 10,000,000 up. Convert it to long before showing it or sending
     * it back.
     */
    @SerializedName(value = "order_id")
    private double orderId; //委托单ID
    /**
     * total_deal_amount and total_deal_stock are separate keys, both held as strings, and this
     * class does not relate one to the other.
     */
    @SerializedName(value = "total_deal_amount")
    private String totalDealAmount; //总成交额
    @SerializedName(value = "total_deal_money")
    private String totalDealMoney; //总成交金额
    @SerializedName(value = "total_deal_stock")
    private String totalDealStock; //总成交数量
    private String type; //委托类型：buy，sell

    public int getAccountId() {
        return accountId;
    }

    public String getAmount() {
        return amount;
    }

    public String getAssetFee() {
        return assetFee;
    }

    public String getAvgDealPrice() {
        return avgDealPrice;
    }

    public String getAvgLimitPrice() {
        return avgLimitPrice;
    }

    public double getCreateTime() {
        return createTime;
    }

    public String getFeeAsset() {
        return feeAsset;
    }

    public String getFeeDiscount() {
        return feeDiscount;
    }

    /**
     * Returns 0 for every summary, which is the single row type it reports to either adapter.
     */
    @Override
    public int getItemType() {
        return 0;
    }

    public String getMarket() {
        return market;
    }

    /**
     * Returns the double exactly as parsed; see the orderId field for how it prints.
     */
    public double getOrderId() {
        return orderId;
    }

    public String getTotalDealAmount() {
        return totalDealAmount;
    }

    public String getTotalDealMoney() {
        return totalDealMoney;
    }

    public String getTotalDealStock() {
        return totalDealStock;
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

    public void setAssetFee(String assetFee) {
        this.assetFee = assetFee;
    }

    public void setAvgDealPrice(String avgDealPrice) {
        this.avgDealPrice = avgDealPrice;
    }

    public void setAvgLimitPrice(String avgLimitPrice) {
        this.avgLimitPrice = avgLimitPrice;
    }

    public void setCreateTime(double createTime) {
        this.createTime = createTime;
    }

    public void setFeeAsset(String feeAsset) {
        this.feeAsset = feeAsset;
    }

    public void setFeeDiscount(String feeDiscount) {
        this.feeDiscount = feeDiscount;
    }

    public void setMarket(String market) {
        this.market = market;
    }

    public void setOrderId(double orderId) {
        this.orderId = orderId;
    }

    public void setTotalDealAmount(String totalDealAmount) {
        this.totalDealAmount = totalDealAmount;
    }

    public void setTotalDealMoney(String totalDealMoney) {
        this.totalDealMoney = totalDealMoney;
    }

    public void setTotalDealStock(String totalDealStock) {
        this.totalDealStock = totalDealStock;
    }

    public void setType(String type) {
        this.type = type;
    }
}

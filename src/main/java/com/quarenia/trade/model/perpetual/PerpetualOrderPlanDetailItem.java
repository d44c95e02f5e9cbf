/*
 * Holds one order record with plan fields such as type, target, effect type and leverage, read
 * from JSON and offered to a list adapter as an item of type 1. Every field has an explicit key
 * annotation, so renaming a Java field leaves the JSON mapping unchanged. Codes arrive as boxed
 * Integers and amounts and fees as text, and the getters and setters pass them through unchanged.
 */
package com.quarenia.trade.model.perpetual;

import com.quarenia.trade.base.component.listview.ListMultiHolderAdapter;
import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class PerpetualOrderPlanDetailItem implements ListMultiHolderAdapter.IListItem {
    @SerializedName("amount")
    private String amount;
    @SerializedName("value")
    private String value;
    @SerializedName("type_detail")
    private String typeDetail;
    /**
     * effectType, createTime, side, type, isSystem and target are boxed Integers, so a missing key
     * leaves null rather than 0; unboxing any of them into an int, as in a switch or an arithmetic
     * comparison, throws NullPointerException.
     */
    @SerializedName("effect_type")
    private Integer effectType;
    /**
     * As an Integer, createTime only holds values up to 2147483647, and Gson fails the parse when
     * the JSON number is larger.
     */
    @SerializedName("create_time")
    private Integer createTime;
    @SerializedName("side")
    private Integer side;
    /**
     * alreadyDeal, amount, value, price and the fee and profit fields are Strings, so callers must
     * parse them, and handle null, before any calculation.
     */
    @SerializedName("already_deal")
    private String alreadyDeal;
    @SerializedName("leverage")
    private String leverage;
    @SerializedName("deal_asset_fee")
    private String dealAssetFee;
    @SerializedName("price")
    private String price;
    @SerializedName("deal_profit")
    private String dealProfit;
    @SerializedName("type")
    private Integer type;
    @SerializedName("is_system")
    private Integer isSystem;
    @SerializedName("deal_fee")
    private String dealFee;
    @SerializedName("average_price")
    private String averagePrice;
    @SerializedName("fee_asset")
    private String feeAsset;
    @SerializedName("target")
    private Integer target;
    /**
     * orderId is a double, so whole ids are exact only up to 2^53 (9007199254740992), and turning
     * it straight into text gives forms like "5.0" for 5 or "1.0E7" for 10000000.
     */
    @SerializedName("order_id")
    private double orderId;
    @SerializedName("market")
    private String market;

    public PerpetualOrderPlanDetailItem() {
    }

    /**
     * Returns 1 where PerpetualOrderDetailItem returns 0, so one adapter can tell plan rows from
     * fill rows in a shared list.
     */
    @Override
    public int getItemType() {
        return 1;
    }

    public String getAmount() {
        return amount;
    }

    public String getValue() {
        return value;
    }

    public String getTypeDetail() {
        return typeDetail;
    }

    public Integer getEffectType() {
        return effectType;
    }

    public Integer getCreateTime() {
        return createTime;
    }

    public Integer getSide() {
        return side;
    }

    public String getAlreadyDeal() {
        return alreadyDeal;
    }

    public String getLeverage() {
        return leverage;
    }

    public String getDealAssetFee() {
        return dealAssetFee;
    }

    public String getPrice() {
        return price;
    }

    public String getDealProfit() {
        return dealProfit;
    }

    public Integer getType() {
        return type;
    }

    public Integer getIsSystem() {
        return isSystem;
    }

    public String getDealFee() {
        return dealFee;
    }

    public String getAveragePrice() {
        return averagePrice;
    }

    public String getFeeAsset() {
        return feeAsset;
    }

    public Integer getTarget() {
        return target;
    }

    public double getOrderId() {
        return orderId;
    }

    public String getMarket() {
        return market;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setTypeDetail(String typeDetail) {
        this.typeDetail = typeDetail;
    }

    public void setEffectType(Integer effectType) {
        this.effectType = effectType;
    }

    public void setCreateTime(Integer createTime) {
        this.createTime = createTime;
    }

    public void setSide(Integer side) {
        this.side = side;
    }

    public void setAlreadyDeal(String alreadyDeal) {
        this.alreadyDeal = alreadyDeal;
    }

    public void setLeverage(String leverage) {
        this.leverage = leverage;
    }

    public void setDealAssetFee(String dealAssetFee) {
        this.dealAssetFee = dealAssetFee;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setDealProfit(String dealProfit) {
        this.dealProfit = dealProfit;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public void setIsSystem(Integer isSystem) {
        this.isSystem = isSystem;
    }

    public void setDealFee(String dealFee) {
        this.dealFee = dealFee;
    }

    public void setAveragePrice(String averagePrice) {
        this.averagePrice = averagePrice;
    }

    public void setFeeAsset(String feeAsset) {
        this.feeAsset = feeAsset;
    }

    public void setTarget(Integer target) {
        this.target = target;
    }

    public void setOrderId(double orderId) {
        this.orderId = orderId;
    }

    public void setMarket(String market) {
        this.market = market;
    }
}

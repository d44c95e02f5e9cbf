/*
 * Models one exchange order or plan order as Gson parses it. It also defines the string constants
 * that the type, order type and status fields can be compared against. It implements the row-item
 * interfaces of both ListMultiHolderAdapter and MultiHolderAdapter, so the same object can appear
 * in a ListView or a RecyclerView. It is Serializable so it can be stored in a Bundle or an
 * Intent. Prices, amounts and fees are kept as the strings received; only accountId, createTime,
 * direction and systemOrder are numeric.
 */
package com.quarenia.trade.model.exchange;

import com.quarenia.trade.base.component.listview.ListMultiHolderAdapter;
import com.quarenia.trade.base.component.recyclerView.MultiHolderAdapter;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class structure. Adding or
 * removing fields changes that value, and objects serialized before the change then fail to
 * deserialize.
 */
public class ExchangeOrderItem
        implements ListMultiHolderAdapter.IListItem, MultiHolderAdapter.IRecyclerItem, Serializable {

    /**
     * 买单类型
     */
    public static final String ORDER_TYPE_BUY = "buy";
    /**
     * 限价单
     */
    public static final String ORDER_TYPE_LIMIT = "limit";

    /**
     * market order
     */
    public static final String ORDER_TYPE_MARKET = "market";

    /**
     * 卖单类型
     */
    public static final String ORDER_TYPE_SELL = "sell";

    // 全部成交单
    public static final String ORDER_STATUS_DONE = "done";
    // 全部未成交单
    public static final String ORDER_STATUS_NOT_DEAL = "not_deal";
    // 全部部分成交单
    public static final String ORDER_STATUS_PART_DEAL = "part_deal";
    // 全部失败的委托单
    public static final String ORDER_STATUS_PLAN_FAIL = "fail";
    /**
     * This constant and ORDER_STATUS_PLAN_CANCEL hold the same string "cancel", so a status equal
     * to one also equals the other.
     */
    public static final String ORDER_STATUS_CANCEL = "cancel";
    public static final String ORDER_STATUS_PLAN_CANCEL = "cancel";
    // 处于活跃状态的计划委托
    public static final String ORDER_STATUS_PLAN_ACTIVE = "active";
    @SerializedName(value="account_id")
    private int accountId;
    private String amount;

    @SerializedName(value = "amount_asset")
    private String amountAsset;
    @SerializedName(value = "asset_fee")
    private String assetFee;
    @SerializedName(value = "avg_price")
    private String avgPrice;
    /**
     * create_time is parsed as a long here, whereas StopOrderSummaryData reads the same key into a
     * double.
     */
    @SerializedName(value = "create_time")
    private long createTime;
    // 成交数量
    @SerializedName(value = "deal_amount")
    private String dealAmount;
    // 成交手续费
    @SerializedName(value = "deal_fee")
    private String dealFee;
    // 成交总额
    @SerializedName(value = "deal_money")
    private String dealMoney;
    /**
     * Compared against DIRECTION_HIGHER (2) and DIRECTION_LOWER (1), which are declared at the end
     * of the class. Gson leaves it at 0 when the key is absent.
     */
    private int direction;
    @SerializedName(value = "fee_asset")
    private String feeAsset;
    @SerializedName(value = "fee_discount")
    private String feeDiscount; //手续费折扣率
    private String market; //交易对
    // 成交手续费，按照计费单位
    @SerializedName(value = "money_fee")
    private String moneyFee;
    /**
     * order_id is kept as a string here, whereas StopOrderSummaryData reads its order_id as a
     * double.
     */
    @SerializedName(value="order_id")
    private String orderId;
    @SerializedName(value="order_type")
    private String orderType;
    private String price; //委托价格
    private String status; //订单状态：done => 交易完成, part_deal => 部分交易, cancel => 已经取消, not_deal => 未成交
    // 成交手续费，按照交易币种
    @SerializedName(value = "stock_fee")
    private String stockFee;
    /**
     * Read from stop_price as a string; it stays null when the JSON omits the key.
     */
    @SerializedName(value = "stop_price")
    private String stopPrice;
    /**
     * Raw is_system flag; isSystemOrder treats only the value 1 as a system order.
     */
    @SerializedName(value = "is_system")
    private int systemOrder;

    private String type; //委托类型：buy, sell

    public int getAccountId() {
        return accountId;
    }

    public String getAmount() {
        return amount;
    }

    public String getAmountAsset() {
        return amountAsset;
    }

    public String getAssetFee() {
        return assetFee;
    }

    public String getAvgPrice() {
        return avgPrice;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getDealAmount() {
        return dealAmount;
    }

    public String getDealFee() {
        return dealFee;
    }

    public String getDealMoney() {
        return dealMoney;
    }

    public int getDirection() {
        return direction;
    }

    public String getFeeAsset() {
        return feeAsset;
    }

    public String getFeeDiscount() {
        return feeDiscount;
    }

    /**
     * Returns 0 for every order, which is the same row type in both adapters.
     */
    @Override
    public int getItemType() {
        return 0;
    }

    public String getMarket() {
        return market;
    }

    public String getMoneyFee() {
        return moneyFee;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getOrderType() {
        return orderType;
    }

    public String getPrice() {
        return price;
    }

    public String getStatus() {
        return status;
    }

    public String getStockFee() {
        return stockFee;
    }

    public String getStopPrice() {
        return stopPrice;
    }

    /**
     * Returns the raw integer, while isSystemOrder below turns it into a boolean.
     */
    public int getSystemOrder() {
        return systemOrder;
    }

    public String getType() {
        return type;
    }

    /**
     * True only when is_system was 1; a value of 0 or 2, or a missing key that leaves the field at
     * 0, all give false.
     */
    public boolean isSystemOrder() {
        return systemOrder == 1;
    }

    public void setAccountId(int accountId) {
        this.accountId = accountId;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setAmountAsset(String amountAsset) {
        this.amountAsset = amountAsset;
    }

    public void setAssetFee(String assetFee) {
        this.assetFee = assetFee;
    }

    public void setAvgPrice(String avgPrice) {
        this.avgPrice = avgPrice;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setDealAmount(String dealAmount) {
        this.dealAmount = dealAmount;
    }

    public void setDealFee(String dealFee) {
        this.dealFee = dealFee;
    }

    public void setDealMoney(String dealMoney) {
        this.dealMoney = dealMoney;
    }

    public void setDirection(int direction) {
        this.direction = direction;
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

    public void setMoneyFee(String moneyFee) {
        this.moneyFee = moneyFee;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStockFee(String stockFee) {
        this.stockFee = stockFee;
    }

    public void setStopPrice(String stopPrice) {
        this.stopPrice = stopPrice;
    }

    public void setSystemOrder(int systemOrder) {
        this.systemOrder = systemOrder;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Values for direction: 2 means higher and 1 means lower; no constant covers the default of 0.
     */
    public static final int DIRECTION_HIGHER = 2;
    public static final int DIRECTION_LOWER = 1;
}

/*
 * Carries one closed perpetual position as Gson reads it from JSON: identifiers, prices, sizes,
 * times, profit figures and status, all kept as the server's text except the int side. Gson fills
 * the fields directly by reflection rather than through the setters, so the getters and setters
 * serve only code that reads or changes a record after parsing. Nothing here computes or checks a
 * value, and a key absent from the JSON leaves its String field null and side at 0.
 */
package com.quarenia.trade.model.perpetual;

import com.google.gson.annotations.SerializedName;

/**
 * Data the API sends or takes for PerpetualHistoryPosition; the fields are the ones its callers use, named in the
 * server's snake_case.
 */
public class PerpetualHistoryPosition {
    @SerializedName("position_id")
    private String positionId;
    /**
     * Side is the only numeric field and needs a JSON number. A missing key leaves it 0, which
     * cannot be told apart from a sent 0.
     */
    private int side;
    private String market;
    /**
     * Prices and amounts are kept as the server's text, so no floating-point rounding happens on
     * parse.
     */
    @SerializedName("open_price")
    private String openPrice;
    @SerializedName("first_price")
    private String firstPrice;
    @SerializedName("latest_price")
    private String latestPrice;
    @SerializedName("amount_max")
    private String amountMax;
    @SerializedName("open_val_max")
    private String openValMax;
    /**
     * Times are kept as text exactly as sent, and nothing in this class converts them to a date.
     */
    @SerializedName("create_time")
    private String createTime;
    @SerializedName("flat_time")
    private String flatTime;
    @SerializedName("profit_real")
    private String profitReal;
    private String last;
    private String direction;
    private String leverage;
    /**
     * total_profit and total_profit_rate are separate keys from profit_real, and this class does
     * not derive one from another.
     */
    @SerializedName("total_profit")
    private String totalProfit;
    @SerializedName("total_profit_rate")
    private String totalProfitRate;
    private String status;
    @SerializedName("terminated_at")
    private String terminatedAt;
    @SerializedName("started_at")
    private String startedAt;
    @SerializedName("amount_max_margin")
    private String amountMaxMargin;
    private String sys;
    @SerializedName("perpetual_transaction_type")
    private String perpetualTransactionType;

    /**
     * Getters return the stored reference as is, so a null means the key was missing or null in
     * the JSON, or a setter stored null.
     */
    public String getPositionId() {
        return positionId;
    }

    public void setPositionId(String positionId) {
        this.positionId = positionId;
    }

    public int getSide() {
        return side;
    }

    /**
     * Setters overwrite the parsed value with no check, so a caller can store any int as side.
     */
    public void setSide(int side) {
        this.side = side;
    }

    public String getMarket() {
        return market;
    }

    public void setMarket(String market) {
        this.market = market;
    }

    public String getOpenPrice() {
        return openPrice;
    }

    public void setOpenPrice(String openPrice) {
        this.openPrice = openPrice;
    }

    public String getFirstPrice() {
        return firstPrice;
    }

    public void setFirstPrice(String firstPrice) {
        this.firstPrice = firstPrice;
    }

    public String getLatestPrice() {
        return latestPrice;
    }

    public void setLatestPrice(String latestPrice) {
        this.latestPrice = latestPrice;
    }

    public String getAmountMax() {
        return amountMax;
    }

    public void setAmountMax(String amountMax) {
        this.amountMax = amountMax;
    }

    public String getOpenValMax() {
        return openValMax;
    }

    public void setOpenValMax(String openValMax) {
        this.openValMax = openValMax;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getFlatTime() {
        return flatTime;
    }

    public void setFlatTime(String flatTime) {
        this.flatTime = flatTime;
    }

    public String getProfitReal() {
        return profitReal;
    }

    public void setProfitReal(String profitReal) {
        this.profitReal = profitReal;
    }

    public String getLast() {
        return last;
    }

    public void setLast(String last) {
        this.last = last;
    }

    public String getDirection() {
        return direction;
    }

    public void setDirection(String direction) {
        this.direction = direction;
    }

    public String getLeverage() {
        return leverage;
    }

    public void setLeverage(String leverage) {
        this.leverage = leverage;
    }

    public String getTotalProfit() {
        return totalProfit;
    }

    public void setTotalProfit(String totalProfit) {
        this.totalProfit = totalProfit;
    }

    public String getTotalProfitRate() {
        return totalProfitRate;
    }

    public void setTotalProfitRate(String totalProfitRate) {
        this.totalProfitRate = totalProfitRate;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTerminatedAt() {
        return terminatedAt;
    }

    public void setTerminatedAt(String terminatedAt) {
        this.terminatedAt = terminatedAt;
    }

    public String getStartedAt() {
        return startedAt;
    }

    public void setStartedAt(String startedAt) {
        this.startedAt = startedAt;
    }

    public String getAmountMaxMargin() {
        return amountMaxMargin;
    }

    public void setAmountMaxMargin(String amountMaxMargin) {
        this.amountMaxMargin = amountMaxMargin;
    }

    public String getSys() {
        return sys;
    }

    public void setSys(String sys) {
        this.sys = sys;
    }

    public String getPerpetualTransactionType() {
        return perpetualTransactionType;
    }

    public void setPerpetualTransactionType(String perpetualTransactionType) {
        this.perpetualTransactionType = perpetualTransactionType;
    }
}

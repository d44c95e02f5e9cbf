/*
 * Holds one balance-history entry decoded by Gson. Raw values such as balance, change, business
 * and time sit beside ready-made display strings for showing them. Fields that carry
 * @SerializedName read snake_case keys, while the others, itemType and month among them, match
 * JSON keys by their field names. The class only stores and returns values and formats nothing
 * itself.
 */
package com.quarenia.trade.model.bean;

import com.google.gson.annotations.SerializedName;

public class AssetHistoryBean {

    /**
     * Primitive int, so it stays 0 unless a JSON key named itemType or a call to setItemType gives
     * it another value.
     */
    private int itemType;
    private String asset;
    /**
     * Balance and change are kept as the text received; balanceDisplay and changeDisplay are
     * separate values from the JSON, not derived from these.
     */
    private String balance;
    private String change;
    @SerializedName("business_id")
    private String businessId;
    private String business;
    private String remark;
    /**
     * Primitive long, so a missing or null time leaves 0 rather than null; the displayable form
     * arrives separately in timeDisplay.
     */
    private long time;
    private String month;

    @SerializedName("time_display")
    private String timeDisplay;
    @SerializedName("month_display")
    private String monthDisplay;
    @SerializedName("day_display")
    private String dayDisplay;
    @SerializedName("business_display")
    private String businessDisplay;
    @SerializedName("change_display")
    private String changeDisplay;
    @SerializedName("balance_display")
    private String balanceDisplay;

    public String getAsset() {
        return asset;
    }

    public String getBalance() {
        return balance;
    }

    public String getBalanceDisplay() {
        return balanceDisplay;
    }

    public String getBusiness() {
        return business;
    }

    public String getBusinessDisplay() {
        return businessDisplay;
    }

    public String getBusinessId() {
        return businessId;
    }

    public String getChange() {
        return change;
    }

    public String getChangeDisplay() {
        return changeDisplay;
    }

    public String getDayDisplay() {
        return dayDisplay;
    }

    public int getItemType() {
        return itemType;
    }

    public String getMonth() {
        return month;
    }

    public String getMonthDisplay() {
        return monthDisplay;
    }

    public String getRemark() {
        return remark;
    }

    public long getTime() {
        return time;
    }

    public String getTimeDisplay() {
        return timeDisplay;
    }

    public void setAsset(String asset) {
        this.asset = asset;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public void setBalanceDisplay(String balanceDisplay) {
        this.balanceDisplay = balanceDisplay;
    }

    public void setBusiness(String business) {
        this.business = business;
    }

    public void setBusinessDisplay(String businessDisplay) {
        this.businessDisplay = businessDisplay;
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    public void setChange(String change) {
        this.change = change;
    }

    public void setChangeDisplay(String changeDisplay) {
        this.changeDisplay = changeDisplay;
    }

    public void setDayDisplay(String dayDisplay) {
        this.dayDisplay = dayDisplay;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public void setMonthDisplay(String monthDisplay) {
        this.monthDisplay = monthDisplay;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setTimeDisplay(String timeDisplay) {
        this.timeDisplay = timeDisplay;
    }
}

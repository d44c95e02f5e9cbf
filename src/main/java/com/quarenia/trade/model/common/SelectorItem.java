package com.quarenia.trade.model.common;

import com.google.gson.annotations.SerializedName;

/**
 * Data the API sends or takes for SelectorItem; the fields are the ones its callers use, named in the
 * server's snake_case.
 */
public class SelectorItem {
    @SerializedName("display_text")
    private String displayText;
    private String value;
    @SerializedName("second_value")
    private String secondValue;
    @SerializedName("maintenance_content")
    private String maintenanceContent;
    private String title;
    @SerializedName("jump_page_enabled")
    private String jumpPageEnabled;
    @SerializedName("jump_url")
    private String jumpUrl;
    private String market;
    @SerializedName("trade_type")
    private String tradeType;
    @SerializedName("price_remind_list")
    private String priceRemindList;
    @SerializedName("item_type")
    private String itemType;
    @SerializedName("buy_asset")
    private String buyAsset;
    @SerializedName("sell_asset")
    private String sellAsset;
    private String price;
    private String change;
    private String value0;
    private String value1;
    private String value2;

    public SelectorItem() {
    }

    public SelectorItem(String value0) {
        this.value0 = value0;
    }

    public SelectorItem(String value0, String value1) {
        this.value0 = value0;
        this.value1 = value1;
    }

    public SelectorItem(String value0, String value1, String value2) {
        this.value0 = value0;
        this.value1 = value1;
        this.value2 = value2;
    }

    public String getDisplayText() {
        return displayText;
    }

    public void setDisplayText(String displayText) {
        this.displayText = displayText;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getSecondValue() {
        return secondValue;
    }

    public void setSecondValue(String secondValue) {
        this.secondValue = secondValue;
    }

    public String getMaintenanceContent() {
        return maintenanceContent;
    }

    public void setMaintenanceContent(String maintenanceContent) {
        this.maintenanceContent = maintenanceContent;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getJumpPageEnabled() {
        return jumpPageEnabled;
    }

    public void setJumpPageEnabled(String jumpPageEnabled) {
        this.jumpPageEnabled = jumpPageEnabled;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public String getMarket() {
        return market;
    }

    public void setMarket(String market) {
        this.market = market;
    }

    public String getTradeType() {
        return tradeType;
    }

    public void setTradeType(String tradeType) {
        this.tradeType = tradeType;
    }

    public String getPriceRemindList() {
        return priceRemindList;
    }

    public void setPriceRemindList(String priceRemindList) {
        this.priceRemindList = priceRemindList;
    }

    public String getItemType() {
        return itemType;
    }

    public void setItemType(String itemType) {
        this.itemType = itemType;
    }

    public String getBuyAsset() {
        return buyAsset;
    }

    public void setBuyAsset(String buyAsset) {
        this.buyAsset = buyAsset;
    }

    public String getSellAsset() {
        return sellAsset;
    }

    public void setSellAsset(String sellAsset) {
        this.sellAsset = sellAsset;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getChange() {
        return change;
    }

    public void setChange(String change) {
        this.change = change;
    }

    public String getValue0() {
        return value0;
    }

    public void setValue0(String value0) {
        this.value0 = value0;
    }

    public String getValue1() {
        return value1;
    }

    public void setValue1(String value1) {
        this.value1 = value1;
    }

    public String getValue2() {
        return value2;
    }

    public void setValue2(String value2) {
        this.value2 = value2;
    }
}

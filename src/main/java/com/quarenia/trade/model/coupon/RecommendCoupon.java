/*
 * Describes a coupon that Gson reads from JSON, with each field taken from the snake_case key in
 * its annotation; every value stays a String, including amounts, expiry and day counts, so callers
 * parse or compare them themselves.
 */
package com.quarenia.trade.model.coupon;

import com.google.gson.annotations.SerializedName;

public class RecommendCoupon {

    @SerializedName("id")
    private String id;
    @SerializedName("name")
    private String name;
    /**
     * amount and qualifiedTradeAmount keep the exact text from the JSON with no rounding, so any
     * arithmetic on them needs a conversion first.
     */
    @SerializedName("amount")
    private String amount;
    @SerializedName("asset")
    private String asset;
    /**
     * The expiry text is stored as received, and its format is not checked here; a missing key
     * leaves this field, like any other here, null.
     */
    @SerializedName("expired_at")
    private String expiredAt;
    @SerializedName("source")
    private String source;
    @SerializedName("qualified_trade_amount")
    private String qualifiedTradeAmount;
    @SerializedName("active_use_days")
    private String activeUseDays;

    public String getActiveUseDays() {
        return activeUseDays;
    }

    public String getAmount() {
        return amount;
    }

    public String getAsset() {
        return asset;
    }

    public String getExpiredAt() {
        return expiredAt;
    }

    public String getId() {
        return id;
    }


    public String getName() {
        return name;
    }


    public String getQualifiedTradeAmount() {
        return qualifiedTradeAmount;
    }


    public String getSource() {
        return source;
    }


    public void setActiveUseDays(String activeUseDays) {
        this.activeUseDays = activeUseDays;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setAsset(String asset) {
        this.asset = asset;
    }

    public void setExpiredAt(String expiredAt) {
        this.expiredAt = expiredAt;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }


    public void setQualifiedTradeAmount(String qualifiedTradeAmount) {
        this.qualifiedTradeAmount = qualifiedTradeAmount;
    }

    public void setSource(String source) {
        this.source = source;
    }

}

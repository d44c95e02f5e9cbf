/*
 * Holds one coupon read from JSON by Gson, made up of timestamps, amount, asset, type and value
 * fields and a nested ExtraBean. amount, asset and id carry no annotation and map under their Java
 * names.
 */
package com.quarenia.trade.model.coupon;

import com.google.gson.annotations.SerializedName;

public class ReceivedCoupon {
    /**
     * activation_expired_at and expired_at are primitive longs, so either key missing reads as 0.
     */
    @SerializedName("activation_expired_at")
    private long activationExpiredAt;
    /**
     * amount and value are separate keys, and both are kept as text without parsing.
     */
    private String amount;
    private String asset;
    @SerializedName("coupon_type")
    private String couponType;
    @SerializedName("expired_at")
    private long expiredAt;
    /**
     * Null when the JSON has no extra object, so callers of getExtra must check before reading its
     * fields.
     */
    @SerializedName("extra")
    private ExtraBean extra;
    private String id;
    @SerializedName(value = "value")
    private String value;
    @SerializedName(value = "value_type")
    private String valueType;

    public ReceivedCoupon() {
    }

    public long getActivationExpiredAt() {
        return activationExpiredAt;
    }

    public String getAmount() {
        return amount;
    }

    public String getAsset() {
        return asset;
    }

    public String getCouponType() {
        return couponType;
    }

    public long getExpiredAt() {
        return expiredAt;
    }

    public ExtraBean getExtra() {
        return extra;
    }

    public String getId() {
        return id;
    }

    public String getValue() {
        return value;
    }

    public String getValueType() {
        return valueType;
    }

    public void setActivationExpiredAt(long activationExpiredAt) {
        this.activationExpiredAt = activationExpiredAt;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setAsset(String asset) {
        this.asset = asset;
    }

    public void setCouponType(String couponType) {
        this.couponType = couponType;
    }

    public void setExpiredAt(long expiredAt) {
        this.expiredAt = expiredAt;
    }

    public void setExtra(ExtraBean extra) {
        this.extra = extra;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setValueType(String valueType) {
        this.valueType = valueType;
    }

    /**
     * Distinct from PopupCouponItem.ExtraBean: only amount_type, qualified_trade_amount and
     * trade_type are read, and Gson skips any other keys in the extra object.
     */
    public static class ExtraBean {
        @SerializedName("amount_type")
        private String amountType;
        /**
         * Kept as a String, so the figure is not parsed or rounded here.
         */
        @SerializedName("qualified_trade_amount")
        private String qualifiedTradeAmount;
        @SerializedName("trade_type")
        private String tradeType;

        public String getAmountType() {
            return amountType;
        }

        public String getQualifiedTradeAmount() {
            return qualifiedTradeAmount;
        }

        public String getTradeType() {
            return tradeType;
        }

        public void setAmountType(String amountType) {
            this.amountType = amountType;
        }

        public void setQualifiedTradeAmount(String qualifiedTradeAmount) {
            this.qualifiedTradeAmount = qualifiedTradeAmount;
        }

        public void setTradeType(String tradeType) {
            this.tradeType = tradeType;
        }
    }
}

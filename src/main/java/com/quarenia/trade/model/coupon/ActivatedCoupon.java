/*
 * Holds one coupon read from JSON by Gson: expired_at and value_type are mapped by annotation, and
 * id by its field name.
 */
package com.quarenia.trade.model.coupon;

import com.google.gson.annotations.SerializedName;

public class ActivatedCoupon {
    /**
     * Primitive long, so a missing expired_at reads as 0.
     */
    @SerializedName("expired_at")
    private long expiredAt;
    private String id;
    /**
     * Kept as a String, so the amount text is not parsed into a number here.
     */
    @SerializedName("value")
    private String value;
    @SerializedName("value_type")
    private String valueType;

    public ActivatedCoupon() {
    }

    public long getExpiredAt() {
        return expiredAt;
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

    public void setExpiredAt(long expiredAt) {
        this.expiredAt = expiredAt;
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
}

/*
 * Models one coupon entry as Gson reads it. Three fields without @SerializedName,
 * receiveFailedReason, isReceived and isReceiveSuccess, map under their own Java names and are
 * changed afterward through setters. A copy constructor duplicates an item field by field, and a
 * nested ExtraBean carries further coupon details.
 */
package com.quarenia.trade.model.coupon;

import com.google.gson.annotations.SerializedName;

public class PopupCouponItem {
    /**
     * activationExpiredAt, expiredAt and the int day and count fields are primitives, so keys
     * missing from the JSON leave them at 0.
     */
    @SerializedName("activation_expired_at")
    private long activationExpiredAt;
    @SerializedName("active_use_days")
    private int activeUseDays;
    /**
     * apply_coupon_id, coupon_id, user_coupon_id and id are four separate keys, each kept in its
     * own field.
     */
    @SerializedName("apply_coupon_id")
    private String applyCouponId;
    @SerializedName("apply_source")
    private String applySource;
    @SerializedName("coupon_id")
    private String couponId;
    @SerializedName("coupon_type")
    private String couponType;
    @SerializedName("expired_at")
    private long expiredAt;
    @SerializedName("extra")
    private ExtraBean extra;
    @SerializedName("id")
    private String id;
    @SerializedName("receivable_days")
    private int receivableDays;
    /**
     * With no annotation, Gson reads and writes this under the key receiveFailedReason, and the
     * two booleans under isReceived and isReceiveSuccess. Absent keys leave the booleans false.
     */
    private String receiveFailedReason;
    private boolean isReceived;
    private boolean isReceiveSuccess;
    @SerializedName("send_user_type")
    private String sendUserType;
    @SerializedName("status")
    private String status;
    @SerializedName("total_count")
    private int totalCount;
    @SerializedName("user_coupon_id")
    private String userCouponId;
    @SerializedName(value = "value")
    private String value;
    @SerializedName(value = "value_type")
    private String valueType;

    /**
     * Copies all nineteen fields, so a copy starts with the same server data and the same received
     * flags. A null item throws NullPointerException on the first read.
     */
    public PopupCouponItem(PopupCouponItem item) {
        this.id = item.id;
        this.couponId = item.couponId;
        this.couponType = item.couponType;
        this.valueType = item.valueType;
        this.value = item.value;
        this.sendUserType = item.sendUserType;
        this.status = item.status;
        this.applyCouponId = item.applyCouponId;
        this.totalCount = item.totalCount;
        this.expiredAt = item.expiredAt;
        this.receivableDays = item.receivableDays;
        this.activeUseDays = item.activeUseDays;
        this.applySource = item.applySource;
        // Only the reference is copied, so the copy and the source share one ExtraBean. For c =
        // new PopupCouponItem(a), c.setReceived(true) leaves a.isReceived() false, but
        // c.getExtra().setTradeType(t) also changes a.getExtra().getTradeType().
        this.extra = item.extra;
        this.isReceived = item.isReceived;
        this.isReceiveSuccess = item.isReceiveSuccess;
        this.receiveFailedReason = item.receiveFailedReason;
        this.activationExpiredAt = item.activationExpiredAt;
        this.userCouponId = item.userCouponId;
    }

    /**
     * Declaring the copy constructor removes Java's implicit no-argument constructor. This one
     * keeps new PopupCouponItem() available and leaves every field null, 0 or false.
     */
    public PopupCouponItem() {
    }

    public long getActivationExpiredAt() {
        return activationExpiredAt;
    }

    public int getActiveUseDays() {
        return activeUseDays;
    }

    public String getApplyCouponId() {
        return applyCouponId;
    }

    public String getApplySource() {
        return applySource;
    }

    public String getCouponId() {
        return couponId;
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

    public int getReceivableDays() {
        return receivableDays;
    }

    public String getReceiveFailedReason() {
        return receiveFailedReason;
    }

    public String getSendUserType() {
        return sendUserType;
    }

    public String getStatus() {
        return status;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public String getUserCouponId() {
        return userCouponId;
    }

    public String getValue() {
        return value;
    }

    public String getValueType() {
        return valueType;
    }

    public boolean isReceiveSuccess() {
        return isReceiveSuccess;
    }

    public boolean isReceived() {
        return isReceived;
    }

    public void setActivationExpiredAt(long activationExpiredAt) {
        this.activationExpiredAt = activationExpiredAt;
    }

    public void setActiveUseDays(int activeUseDays) {
        this.activeUseDays = activeUseDays;
    }

    public void setApplyCouponId(String applyCouponId) {
        this.applyCouponId = applyCouponId;
    }

    public void setApplySource(String applySource) {
        this.applySource = applySource;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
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

    public void setReceivableDays(int receivableDays) {
        this.receivableDays = receivableDays;
    }

    public void setReceiveFailedReason(String receiveFailedReason) {
        this.receiveFailedReason = receiveFailedReason;
    }

    /**
     * The setter name drops the "is", but Gson writes the field directly by reflection and keys it
     * as isReceiveSuccess.
     */
    public void setReceiveSuccess(boolean receiveSuccess) {
        isReceiveSuccess = receiveSuccess;
    }

    /**
     * The two flags are independent, and setting one never changes the other.
     */
    public void setReceived(boolean received) {
        isReceived = received;
    }

    public void setSendUserType(String sendUserType) {
        this.sendUserType = sendUserType;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public void setUserCouponId(String userCouponId) {
        this.userCouponId = userCouponId;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setValueType(String valueType) {
        this.valueType = valueType;
    }

    /**
     * Read from the extra object. created_at and updated_at are primitive longs that read as 0
     * when absent, while the String fields stay null.
     */
    public static class ExtraBean {
        @SerializedName("amount_type")
        private String amountType;
        @SerializedName("coupon_id")
        private String couponId;
        @SerializedName("id")
        private String id;
        /**
         * Kept as a String, so the amount text passes through unparsed.
         */
        @SerializedName("qualified_trade_amount")
        private String qualifiedTradeAmount;
        @SerializedName("trade_type")
        private String tradeType;
        @SerializedName("created_at")
        private long createdAt;
        @SerializedName("updated_at")
        private long updatedAt;

        public String getAmountType() {
            return amountType;
        }

        public String getCouponId() {
            return couponId;
        }

        public long getCreatedAt() {
            return createdAt;
        }

        public String getId() {
            return id;
        }

        public String getQualifiedTradeAmount() {
            return qualifiedTradeAmount;
        }

        public String getTradeType() {
            return tradeType;
        }

        public long getUpdatedAt() {
            return updatedAt;
        }

        public void setAmountType(String amountType) {
            this.amountType = amountType;
        }

        public void setCouponId(String couponId) {
            this.couponId = couponId;
        }

        public void setCreatedAt(long createdAt) {
            this.createdAt = createdAt;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setQualifiedTradeAmount(String qualifiedTradeAmount) {
            this.qualifiedTradeAmount = qualifiedTradeAmount;
        }

        public void setTradeType(String tradeType) {
            this.tradeType = tradeType;
        }

        public void setUpdatedAt(long updatedAt) {
            this.updatedAt = updatedAt;
        }
    }
}

/*
 * Groups an asset name with up to two coupons of the nested CouponBean type, one under
 * unused_coupon and one under using_coupon. Gson fills the fields from those keys, and either
 * coupon is null when its key is absent.
 */
package com.quarenia.trade.model.coupon;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class InvestAccountCoupon {
    @SerializedName("asset")
    private String asset;
    @SerializedName("unused_coupon")
    private CouponBean unusedCoupon;
    @SerializedName("using_coupon")
    private CouponBean usingCoupon;

    public String getAsset() {
        return asset;
    }

    public CouponBean getUnusedCoupon() {
        return unusedCoupon;
    }

    public CouponBean getUsingCoupon() {
        return usingCoupon;
    }

    public void setAsset(String asset) {
        this.asset = asset;
    }

    public void setUnusedCoupon(CouponBean unusedCoupon) {
        this.unusedCoupon = unusedCoupon;
    }

    public void setUsingCoupon(CouponBean usingCoupon) {
        this.usingCoupon = usingCoupon;
    }

    /**
     * Serializable, so a CouponBean can go through Java serialization on its own, and its fields
     * are all Strings, which serialize too. The outer class does not implement Serializable.
     */
    public static class CouponBean implements Serializable {
        /**
         * coupon_id and id are separate keys, so getCouponId and getId can return different
         * values.
         */
        @SerializedName("coupon_id")
        private String couponId;
        @SerializedName("coupon_value")
        private String couponValue;
        @SerializedName("coupon_value_type")
        private String couponValueType;
        @SerializedName("id")
        private String id;

        public String getCouponId() {
            return couponId;
        }

        public String getCouponValue() {
            return couponValue;
        }

        public String getCouponValueType() {
            return couponValueType;
        }

        public String getId() {
            return id;
        }

        public void setCouponId(String couponId) {
            this.couponId = couponId;
        }

        public void setCouponValue(String couponValue) {
            this.couponValue = couponValue;
        }

        public void setCouponValueType(String couponValueType) {
            this.couponValueType = couponValueType;
        }

        public void setId(String id) {
            this.id = id;
        }
    }
}

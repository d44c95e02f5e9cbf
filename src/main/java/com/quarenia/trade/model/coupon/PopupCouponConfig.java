/*
 * Holds two lists of PopupCouponItem read from JSON under the uppercase keys DELIVERY and SYSTEM.
 */
package com.quarenia.trade.model.coupon;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PopupCouponConfig {
    /**
     * Null, not empty, when its key is missing from the JSON, so callers must check for null
     * before iterating.
     */
    @SerializedName("DELIVERY")
    private List<PopupCouponItem> deliveryCouponList;
    @SerializedName("SYSTEM")
    private List<PopupCouponItem> systemCouponList;

    public List<PopupCouponItem> getDeliveryCouponList() {
        return deliveryCouponList;
    }

    public List<PopupCouponItem> getSystemCouponList() {
        return systemCouponList;
    }

    public void setDeliveryCouponList(List<PopupCouponItem> deliveryCouponList) {
        this.deliveryCouponList = deliveryCouponList;
    }

    public void setSystemCouponList(List<PopupCouponItem> systemCouponList) {
        this.systemCouponList = systemCouponList;
    }
}

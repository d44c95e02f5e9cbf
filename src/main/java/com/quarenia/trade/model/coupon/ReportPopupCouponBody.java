package com.quarenia.trade.model.coupon;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The ids of the popup coupons that were shown for activation, reported back to the server.
 */
public class ReportPopupCouponBody {
    @SerializedName("pool_ids")
    private final List<String> couponIds;

    public ReportPopupCouponBody(List<String> couponIds) {
        this.couponIds = couponIds;
    }
}

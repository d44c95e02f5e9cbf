package com.quarenia.trade.model.coupon;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The ids of the popup coupons to receive in one request. They are the items' ids, which the
 * results send back as pool_id.
 */
public class ReceiveAllCouponBody {
    @SerializedName("pool_ids")
    private final List<String> couponIds;

    public ReceiveAllCouponBody(List<String> couponIds) {
        this.couponIds = couponIds;
    }
}

/*
 * Carries three coupon counts that Gson reads from JSON under the annotated snake_case keys.
 */
package com.quarenia.trade.model.coupon;

import com.google.gson.annotations.SerializedName;

public class CouponCountData {
    /**
     * All three counts are ints, so any key missing from the response reads as 0, and callers
     * cannot tell that apart from a real zero.
     */
    @SerializedName("active_total_pools")
    private int activeTotalPools;
    @SerializedName("total")
    private int total;
    @SerializedName("using_total_coupons")
    private int usingTotalCoupons;

    public CouponCountData() {
    }

    public int getActiveTotalPools() {
        return activeTotalPools;
    }

    public int getTotal() {
        return total;
    }

    public int getUsingTotalCoupons() {
        return usingTotalCoupons;
    }

    public void setActiveTotalPools(int activeTotalPools) {
        this.activeTotalPools = activeTotalPools;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setUsingTotalCoupons(int usingTotalCoupons) {
        this.usingTotalCoupons = usingTotalCoupons;
    }
}

/*
 * Holds a message, a pool id and a success flag read from JSON by Gson.
 */
package com.quarenia.trade.model.coupon;

import com.google.gson.annotations.SerializedName;

public class ReceiveCouponResult {
    @SerializedName("message")
    private String message;
    @SerializedName("pool_id")
    private String poolId;
    /**
     * A missing is_success key leaves this false, so an incomplete reply reads as failure.
     */
    @SerializedName("is_success")
    private boolean isSuccess;

    public ReceiveCouponResult() {
    }

    public String getMessage() {
        return message;
    }

    public String getPoolId() {
        return poolId;
    }

    public boolean isSuccess() {
        return isSuccess;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setPoolId(String poolId) {
        this.poolId = poolId;
    }

    public void setSuccess(boolean success) {
        isSuccess = success;
    }
}

/*
 * Builds a request body whose one JSON key, device_id, is filled by the constructor from
 * DeviceUtils using the app-wide context.
 */
package com.quarenia.trade.model.coupon;

import com.google.gson.annotations.SerializedName;

import com.quarenia.uicommon.global.AppContextHolder;
import com.quarenia.trade.utils.DeviceUtils;

public class ReceiveCouponBody {
    @SerializedName("device_id")
    String deviceId;

    public ReceiveCouponBody() {
        // Filled on every construction, so callers need not set it, and setDeviceId can still
        // replace it.
        this.deviceId = DeviceUtils.getDeviceId(AppContextHolder.getContext());
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }
}

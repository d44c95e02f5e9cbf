package com.quarenia.trade.model.report;

import com.google.gson.annotations.SerializedName;

/**
 * The push registration sent on report and on logout: the push token, the push channel it came
 * from, and either the device's details (on report) or the user who logs out.
 */
public class ReportBody {

    @SerializedName("push_id")
    private String pushId;

    @SerializedName("push_type")
    private String pushType;

    @SerializedName("user_id")
    private String userId;

    @SerializedName("device_info")
    private DeviceInfo deviceInfo;

    public ReportBody(String pushId, String pushType, String userId, DeviceInfo deviceInfo) {
        this.pushId = pushId;
        this.pushType = pushType;
        this.userId = userId;
        this.deviceInfo = deviceInfo;
    }
}

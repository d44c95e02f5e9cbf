package com.quarenia.trade.model.perpetual;

import com.google.gson.annotations.SerializedName;

/**
 * Data the API sends or takes for PerpetualPositionAmount; the fields are the ones its callers use, named in the
 * server's snake_case.
 */
public class PerpetualPositionAmount {
    @SerializedName("create_time")
    private String createTime;
    @SerializedName("display_time")
    private String displayTime;

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getDisplayTime() {
        return displayTime;
    }

    public void setDisplayTime(String displayTime) {
        this.displayTime = displayTime;
    }
}

/*
 * Holds one time point of perpetual position figures as Gson reads them from JSON, kept as the
 * server's text.
 */
package com.quarenia.trade.model.perpetual;

import com.google.gson.annotations.SerializedName;

/**
 * Data the API sends or takes for PerpetualPositionAmount; the fields are the ones its callers use, named in the
 * server's snake_case.
 */
public class PerpetualPositionAmount {
    /**
     * create_time and display_time are two separate keys, and this class does not format one from
     * the other.
     */
    @SerializedName("create_time")
    private String createTime;
    @SerializedName("display_time")
    private String displayTime;
    /**
     * The three position fields have getters only, so after parsing they change only through Gson
     * or reflection, unlike the two time fields.
     */
    @SerializedName("position_long_users")
    private String positionLongUsers;
    @SerializedName("position_short_users")
    private String positionShortUsers;
    @SerializedName("position_short_amount")
    private String positionShortAmount;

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

    public String getPositionLongUsers() {
        return positionLongUsers;
    }

    public String getPositionShortUsers() {
        return positionShortUsers;
    }

    public String getPositionShortAmount() {
        return positionShortAmount;
    }
}

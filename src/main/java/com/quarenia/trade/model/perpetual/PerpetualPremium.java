package com.quarenia.trade.model.perpetual;

import com.google.gson.annotations.SerializedName;

/**
 * Data the API sends or takes for PerpetualPremium; the fields are the ones its callers use, named in the
 * server's snake_case.
 */
public class PerpetualPremium {
    private String time;
    private String premium;
    @SerializedName("time_display")
    private String timeDisplay;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getPremium() {
        return premium;
    }

    public void setPremium(String premium) {
        this.premium = premium;
    }

    public String getTimeDisplay() {
        return timeDisplay;
    }

    public void setTimeDisplay(String timeDisplay) {
        this.timeDisplay = timeDisplay;
    }
}

/*
 * Holds an asset announced for listing, read by Gson from JSON: its code, its full name from the
 * full_name key (field spelled fullMame), its listing time as a long and a free-text description,
 * with plain getters and setters.
 */
package com.quarenia.trade.model.coin.asset;

import com.google.gson.annotations.SerializedName;

public class NewSoonAssetsBean {
    @SerializedName("full_name")
    private String fullMame;
    private String code;
    @SerializedName("online_time")
    private long onlineTime;
    private String description;

    public String getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }

    public String getFullMame() {
        return fullMame;
    }

    public long getOnlineTime() {
        return onlineTime;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setFullMame(String fullMame) {
        this.fullMame = fullMame;
    }

    public void setOnlineTime(long onlineTime) {
        this.onlineTime = onlineTime;
    }
}

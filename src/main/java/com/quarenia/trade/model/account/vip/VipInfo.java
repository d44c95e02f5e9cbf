package com.quarenia.trade.model.account.vip;

import com.google.gson.annotations.SerializedName;

/**
 * The user's VIP level (0 for none) and the time, in seconds, the level was computed at.
 */
public class VipInfo {

    @SerializedName("level")
    private int level;

    @SerializedName("timestamp")
    private long timestamp;

    public int getLevel() {
        return level;
    }

    public long getTimestamp() {
        return timestamp;
    }
}

package com.quarenia.trade.model.common;

import com.google.gson.annotations.SerializedName;

/**
 * The server's clock, in seconds, used to keep the local offset to it.
 */
public class ServerTime {

    @SerializedName("server_time")
    private long currentTimestamp;

    public long getCurrentTimestamp() {
        return currentTimestamp;
    }
}

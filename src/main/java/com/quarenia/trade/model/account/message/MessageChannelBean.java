/*
 * Holds one message channel as two strings, the raw channel value and its display text. Gson maps
 * the display text to the JSON key channel_display, and channel maps by its own name.
 */
package com.quarenia.trade.model.account.message;

import com.google.gson.annotations.SerializedName;

public class MessageChannelBean {

    private String channel;
    @SerializedName("channel_display")
    private String channelDisplay;

    public String getChannel() {
        return channel;
    }

    public String getChannelDisplay() {
        return channelDisplay;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setChannelDisplay(String channelDisplay) {
        this.channelDisplay = channelDisplay;
    }
}

/*
 * Carries a single push_type value for a request body about a clicked push message; the
 * constructor sets it and Gson writes it under that key.
 */
package com.quarenia.trade.model.push;

import com.google.gson.annotations.SerializedName;

public class PushMessageClickedBody {

    @SerializedName("push_type")
    private String pushType;

    public PushMessageClickedBody(String pushType) {
        this.pushType = pushType;
    }

    public String getPushType() {
        return pushType;
    }

    public void setPushType(String pushType) {
        this.pushType = pushType;
    }
}

/*
 * Holds the id and msg_type of a notice read by Gson, with constants for four msg_type values.
 */
package com.quarenia.trade.model.common;

import com.google.gson.annotations.SerializedName;

public class ServerNoticeBean {

    /**
     * The value is "exchange", not "convert", so match on the string rather than the constant's
     * name.
     */
    public static final String MSG_TYPE_CONVERT = "exchange";
    public static final String MSG_TYPE_KYC_CHANGE = "kyc_change";
    public static final String MSG_TYPE_ONCHAIN = "onchain";
    public static final String MSG_TYPE_PLEDGE = "pledge";
    @SerializedName("id")
    private String id;
    @SerializedName("msg_type")
    private String msgType;

    public String getId() {
        return id;
    }

    public String getMsgType() {
        return msgType;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }
}

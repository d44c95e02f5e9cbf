/*
 * Holds a push message id and its type as two mutable strings. The constructor sets both together,
 * and getters and setters read or replace them afterwards.
 */
package com.quarenia.trade.event;

public class PushMessageClickedEvent {

    /**
     * 消息id
     */
    private String pushMessageId;

    /**
     * 消息类型
     */
    private String pushType;

    /**
     * Arguments are stored as given, with no null or empty check.
     */
    public PushMessageClickedEvent(String messageId, String type) {
        this.pushMessageId = messageId;
        this.pushType = type;
    }

    public String getPushMessageId() {
        return pushMessageId;
    }

    public void setPushMessageId(String pushMessageId) {
        this.pushMessageId = pushMessageId;
    }

    public String getPushType() {
        return pushType;
    }

    public void setPushType(String pushType) {
        this.pushType = pushType;
    }
}

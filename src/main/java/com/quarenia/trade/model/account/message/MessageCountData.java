package com.quarenia.trade.model.account.message;

/**
 * Data the API sends or takes for MessageCountData; the fields are the ones its callers use, named in the
 * server's snake_case.
 */
public class MessageCountData {
    /** Unread messages of the user. */
    @com.google.gson.annotations.SerializedName("count")
    private int count;

    public int getCount() {
        return count;
    }
}

package com.quarenia.trade.model.account.message;

/**
 * Data the API sends or takes for MessageData; the fields are the ones its callers use, named in the
 * server's snake_case.
 */
public class MessageData {
}

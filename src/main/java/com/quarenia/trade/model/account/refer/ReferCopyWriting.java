package com.quarenia.trade.model.account.refer;

/**
 * Data the API sends or takes for ReferCopyWriting; the fields are the ones its callers use, named in the
 * server's snake_case.
 */
public class ReferCopyWriting {
}

package com.quarenia.trade.model.p2p.orders;

/**
 * Data the API sends or takes for UnreadSeq; the fields are the ones its callers use, named in the
 * server's snake_case.
 */
public class UnreadSeq {
}

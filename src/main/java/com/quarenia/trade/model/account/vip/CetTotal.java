package com.quarenia.trade.model.account.vip;

/**
 * Data the API sends or takes for CetTotal; the fields are the ones its callers use, named in the
 * server's snake_case.
 */
public class CetTotal {
}

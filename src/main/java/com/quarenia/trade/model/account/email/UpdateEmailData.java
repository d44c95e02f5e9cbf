package com.quarenia.trade.model.account.email;

/**
 * Data the API sends or takes for UpdateEmailData; the fields are the ones its callers use, named in the
 * server's snake_case.
 */
public class UpdateEmailData {
}

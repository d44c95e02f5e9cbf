package com.quarenia.trade.model.account.safety;

/**
 * Data the API sends or takes for VerifyLoginPwdBody; the fields are the ones its callers use, named in the
 * server's snake_case.
 */
public class VerifyLoginPwdBody {
}

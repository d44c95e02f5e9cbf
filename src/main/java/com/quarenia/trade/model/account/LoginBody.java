package com.quarenia.trade.model.account;

/**
 * Data the API sends or takes for LoginBody; the fields are the ones its callers use, named in the
 * server's snake_case.
 */
public class LoginBody {
}

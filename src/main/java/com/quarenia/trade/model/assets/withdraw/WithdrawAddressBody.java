package com.quarenia.trade.model.assets.withdraw;

/**
 * Data the API sends or takes for WithdrawAddressBody; the fields are the ones its callers use, named in the
 * server's snake_case.
 */
public class WithdrawAddressBody {
}

package com.quarenia.trade.model;

/**
 * Data the API sends or takes for AppSetting; the fields are the ones its callers use, named in the
 * server's snake_case.
 */
public class AppSetting {
}

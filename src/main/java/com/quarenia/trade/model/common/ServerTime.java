package com.quarenia.trade.model.common;

import com.google.gson.annotations.SerializedName;

/**
 * Data the API sends or takes for ServerTime; the fields are the ones its callers use, named in the
 * server's snake_case.
 */
public class ServerTime {
}

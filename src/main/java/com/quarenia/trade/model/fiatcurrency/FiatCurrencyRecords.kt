/*
 * Holds one Gson-mapped page of fiat order records, read from "items", plus total and page.
 */
package com.quarenia.trade.model.fiatcurrency

import com.google.gson.annotations.SerializedName

data class FiatCurrencyRecords(@SerializedName("items")
                                var records: List<FiatCurrencyRecord>,
                                var total: Int,
                                var page: Int)

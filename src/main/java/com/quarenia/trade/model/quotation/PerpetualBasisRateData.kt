/*
 * Gson model of basis rate data: a market name, an integer limit and a list of records.
 */
package com.quarenia.trade.model.quotation

import com.google.gson.annotations.SerializedName

data class PerpetualBasisRateData(
    @SerializedName("limit")
    val limit: Int,
    @SerializedName("market")
    val market: String,
    @SerializedName("records")
    val records: List<PerpetualBasisRateDataItem>
)

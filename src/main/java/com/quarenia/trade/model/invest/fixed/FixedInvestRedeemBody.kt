/*
 * Gson request body holding a single record id, sent as record_id.
 */
package com.quarenia.trade.model.invest.fixed

import com.google.gson.annotations.SerializedName

data class FixedInvestRedeemBody(
    @SerializedName("record_id")
    val recordId: Long
)

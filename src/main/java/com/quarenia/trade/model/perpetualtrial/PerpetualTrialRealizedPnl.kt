/*
 * Gson wrapper for realized_pnl, kept as an unparsed String.
 */
package com.quarenia.trade.model.perpetualtrial

import com.google.gson.annotations.SerializedName

data class PerpetualTrialRealizedPnl(
    @SerializedName("realized_pnl")
    val realizedPnl: String,
)

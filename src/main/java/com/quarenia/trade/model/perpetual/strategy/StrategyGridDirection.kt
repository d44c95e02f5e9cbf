/*
 * Lists the three grid strategy directions, each read and written by Gson as its exact constant
 * name.
 */
package com.quarenia.trade.model.perpetual.strategy

import com.google.gson.annotations.SerializedName

enum class StrategyGridDirection {
    @SerializedName("LONG")
    LONG,

    @SerializedName("SHORT")
    SHORT,

    @SerializedName("NEUTRAL")
    NEUTRAL,
}

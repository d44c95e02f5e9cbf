/*
 * Lifecycle states of a grid strategy. Gson maps each one from a JSON string that must match the
 * constant's name exactly, case included.
 */
package com.quarenia.trade.model.perpetual.strategy

import com.google.gson.annotations.SerializedName

enum class StrategyGridStatus {
    @SerializedName("CURRENT")
    CURRENT,

    @SerializedName("CREATED")
    CREATED,

    @SerializedName("RUNNING")
    RUNNING,

    @SerializedName("TERMINATING")
    TERMINATING,

    @SerializedName("TERMINATED")
    TERMINATED
}

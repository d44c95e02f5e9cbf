/*
 * Margin adjustment direction, which Gson writes as each constant's uppercase name.
 */
package com.quarenia.trade.model.perpetual.strategy

import com.google.gson.annotations.SerializedName

enum class StrategyGridAdjustType {
    @SerializedName("ADD")
    ADD,

    @SerializedName("REDUCE")
    REDUCE,
}

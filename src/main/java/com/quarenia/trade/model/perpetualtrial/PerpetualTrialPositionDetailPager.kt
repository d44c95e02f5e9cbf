/*
 * One page of deal items together with the position's summary. The page counters have Kotlin
 * defaults of 0, but hasNext has no default and must be supplied.
 */
package com.quarenia.trade.model.perpetualtrial

import com.google.gson.annotations.SerializedName

data class PerpetualTrialPositionDetailPager(
    @SerializedName("has_next")
    val hasNext: Boolean,
    @SerializedName("curr_page")
    val currPage: Int = 0,
    val total: Int = 0,
    @SerializedName("total_page")
    val totalPage: Int = 0,
    @SerializedName("position_info")
    val positionInfo: PerpetualTrialPositionInfo,
    val data: List<PerpetualTrialPositionDetailItem>,
)

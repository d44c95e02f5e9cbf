/*
 * Carries a whole-day dormancy count, serialized under perpetual_dormancy_days.
 */
package com.quarenia.trade.model.perpetual

import com.google.gson.annotations.SerializedName

data class PerpetualDormantDaysBody(
    // 休眠天数
    @SerializedName("perpetual_dormancy_days") val perpetualDormancyDays: Int
)

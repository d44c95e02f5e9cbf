/*
 * Settings record serialized with Gson, which maps each property to the snake_case JSON key named
 * in its SerializedName annotation.
 */
package com.quarenia.trade.model.floatingwindow

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class FloatingWindowData(
    @SerializedName("user_id") var userId: String?,
    @SerializedName("display_type") var displayType: String?,
    @SerializedName("page_limit") var pageLimit: Int? = 5,
    @SerializedName("wheel_interval") var wheelInterval: Int? = 5,
    @SerializedName("rate_status") var rateStatus: Boolean?,
    @SerializedName("market_float_windows") var marketFloatWindows: List<FloatingWindowSettingBody.FollowMarketItem>?
) : Serializable

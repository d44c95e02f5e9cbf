/*
 * Describes a deposit bonus activity read from JSON, with nested gift assets and string constants
 * for its active state.
 */
package com.quarenia.trade.model.activity

import com.google.gson.annotations.SerializedName

/**
 * startTime and endTime default to 0 only when built in Kotlin without them.
 */
data class DepositBonusActivity(
    val id: Long,
    val asset: String,
    val icon: String?,
    @SerializedName("cover_url")
    val coverUrl: String?,
    val status: String,
    @SerializedName("active_status")
    val activeStatus: String?,
    val title: String?,
    @SerializedName("start_time")
    val startTime: Long = 0,
    @SerializedName("end_time")
    val endTime: Long = 0,
    @SerializedName("gift_assets")
    val giftAssets: List<GiftAsset>?,
) {
    companion object {
        /**
         * Three state strings, labelled by their comments as not started, started and finished.
         */
        const val ACTIVE_STATUS_CREATED = "CREATED" //未开始
        const val ACTIVE_STATUS_STARTED = "STARTED" //已开始
        const val ACTIVE_STATUS_FINISHED = "FINISHED" //已结束
    }

    /**
     * The amount stays a String and is never parsed here.
     */
    data class GiftAsset(
        val asset: String,
        val amount: String,
    )
}

/*
 * Holds three lists of picture strings for referral share posters, parsed by Gson.
 */
package com.quarenia.trade.model.account.refer

import com.google.gson.annotations.SerializedName

/**
 * The lists are nullable, so a JSON null still yields null despite the empty-list defaults.
 */
data class ReferSharePoster(
    @SerializedName("regular_pictures")
    val regularPictures: List<String>? = listOf(),
    @SerializedName("share_rebate_pictures")
    val shareRebatePictures: List<String>? = listOf(),
    @SerializedName("activity_pictures")
    val activityPictures: List<String>? = listOf(),
)

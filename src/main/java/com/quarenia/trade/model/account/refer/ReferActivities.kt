/*
 * Models an activity entry read by Gson, with a display name, begin and end times, a sort id,
 * translations, a jump target and light and dark picture URLs. Every field is nullable, so missing
 * JSON keys stay null.
 */
package com.quarenia.trade.model.account.refer

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

data class ReferActivities(
    val id: String?,
    @SerializedName("display_name")
    val displayName: String?,
    @SerializedName("begin_at")
    val beginAt: Long?,
    @SerializedName("end_at")
    val endAt: Long?,
    @SerializedName("sort_id")
    val sortId: String?,
    val trans: Map<String, JsonObject>?,
    @SerializedName("jump_type")
    val jumpType: String?,
    @SerializedName("jump_uri")
    val jumpUri: String?,
    @SerializedName("light_pic_url")
    val lightPicUrl: String?,
    @SerializedName("dark_pic_url")
    val darkPicUrl: String?
)

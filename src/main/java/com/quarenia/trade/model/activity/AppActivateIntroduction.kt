/*
 * Describes one introduction entry read from JSON. It holds a display name, a content style, begin
 * and end times as Longs, a jump type and URI, and picture URLs for light, dark and right-to-left
 * variants.
 */
package com.quarenia.trade.model.activity

import com.google.gson.annotations.SerializedName

/**
 * Every field is non-nullable, and sortId is held as a String rather than a number.
 */
data class AppActivateIntroduction(
    val id: Long,
    @SerializedName("content_style")
    val contentStyle: String,
    @SerializedName("display_name")
    val displayName: String,
    @SerializedName("begin_at")
    val beginAt: Long,
    @SerializedName("end_at")
    val endAt: Long,
    @SerializedName("jump_type")
    val jumpType: String,
    @SerializedName("jump_uri")
    val jumpUri: String,
    @SerializedName("light_pic_url")
    val lightPicUrl: String,
    @SerializedName("dark_pic_url")
    val darkPicUrl: String,
    @SerializedName("rtl_light_pic_url")
    val rtlLightPicUrl: String,
    @SerializedName("rtl_dark_pic_url")
    val rtlDarkPicUrl: String,
    @SerializedName("sort_id")
    val sortId: String,
    val trans: HashMap<String, TitleDescription>,
    val platforms: List<String>
) {
}

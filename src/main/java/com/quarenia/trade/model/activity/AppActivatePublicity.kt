/*
 * Holds one promotional entry as read by Gson, with @SerializedName mapping the snake_case JSON
 * keys onto camelCase properties; the class carries no logic.
 */
package com.quarenia.trade.model.activity

import com.google.gson.annotations.SerializedName
import java.util.HashMap

/**
 * Pictures come in four URL variants, light and dark themes each with a right-to-left form; trans
 * maps string keys to TitleDescription values.
 */
data class AppActivatePublicity(
    val id: Long,
    @SerializedName("activate_type")
    val activateType: String,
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
)

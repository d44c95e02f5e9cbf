/*
 * Gson model of a perpetual activity: a required Long id, a nullable title, subtitle and return
 * URL, and four nullable file URLs for day and night, each with a right-to-left variant.
 */
package com.quarenia.trade.model.quotation

import com.google.gson.annotations.SerializedName

data class PerpetualActivity(
    @SerializedName("id")
    val id: Long,
    @SerializedName("daylight_file_url")
    val dayFileUrl: String?,
    @SerializedName("night_file_url")
    val nightFileUrl: String?,
    @SerializedName("rtl_daylight_file_url")
    val rtlDayFileUrl: String?,
    @SerializedName("rtl_night_file_url")
    val rtlNightFileUrl: String?,
    @SerializedName("return_url")
    val returnUrl: String?,
    @SerializedName("subtitle")
    val subTitle: String?,
    @SerializedName("title")
    val title: String?,
)

/*
 * Carries a title, a subtitle and two picture URLs, which Gson fills from snake_case keys.
 */
package com.quarenia.trade.model.activity

import com.google.gson.annotations.SerializedName

class TitleDescription(
    val title: String,
    @SerializedName("sub_title")
    val subTitle: String,
    @SerializedName("light_pic_url")
    val lightPicUrl: String,
    @SerializedName("dark_pic_url")
    val darkPicUrl: String,
)

/*
 * Title, subtitle and link for one time-limited entry; Gson reads subTitle from the sub_title key.
 */
package com.quarenia.trade.model.search

import com.google.gson.annotations.SerializedName

data class LimitedTimeActivity(
    val title: String,
    @SerializedName("sub_title")
    val subTitle: String,
    val link: String,
)

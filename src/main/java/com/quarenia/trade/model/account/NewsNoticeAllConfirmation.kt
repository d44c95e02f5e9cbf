/*
 * Pairs a nullable app_information_notice flag, defaulting to null, with a required
 * allows_blog_app flag.
 */
package com.quarenia.trade.model.account

import com.google.gson.annotations.SerializedName

data class NewsNoticeAllConfirmation(
    @SerializedName("app_information_notice")
    val appInformationNotice: Boolean? = null,
    @SerializedName("allows_blog_app")
    val allowsBlogApp: Boolean
)

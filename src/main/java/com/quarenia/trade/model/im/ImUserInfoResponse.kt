/*
 * IM identity read from JSON: IM user id, anonymous flag, app type and a nullable ImUserInfo
 * profile.
 */
package com.quarenia.trade.model.im

import com.google.gson.annotations.SerializedName

data class ImUserInfoResponse(
    @SerializedName("im_user_id")
    val imUserId: String,
    @SerializedName("is_anonymous")
    val isAnonymous: Boolean,
    @SerializedName("app_type")
    val appType: String,
    @SerializedName("user_info")
    val userInfo : ImUserInfo?
)

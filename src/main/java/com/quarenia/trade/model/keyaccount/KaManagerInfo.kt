/*
 * Manager profile mapped from snake_case JSON; greeting is empty unless a constructor call
 * supplies it.
 */
package com.quarenia.trade.model.keyaccount

import com.google.gson.annotations.SerializedName

data class KaManagerInfo(
    @SerializedName("user_id") val userId: String,
    val nickname: String,
    @SerializedName("avatar_url") val avatarUrl: String,
    @SerializedName("greeting") val greeting: String = "",
)

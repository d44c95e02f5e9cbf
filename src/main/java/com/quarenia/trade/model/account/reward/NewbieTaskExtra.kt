/*
 * Gson model carrying an optional Android link for a newbie task.
 */
package com.quarenia.trade.model.account.reward

import com.google.gson.annotations.SerializedName

data class NewbieTaskExtra(
    @SerializedName("android_link")
    val androidLink: String?,
)

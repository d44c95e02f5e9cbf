/*
 * Builds the request body for a trader application: nickname and contact must be given at
 * construction, while the profile and social fields default to null and, being var, can be set
 * afterwards.
 */
package com.quarenia.trade.model.copytrading

import com.google.gson.annotations.SerializedName

/**
 * accountName is the only field given an explicit JSON name, account_name.
 */
data class CopyTradingTraderApplicationBody(
    val nickname: String,            // 昵称
    val contact: String,             // 联系方式
    @SerializedName("account_name")
    var accountName: String? = null,            // 账户名
    var avatar: String? = null,                 // 头像
    var introduction: String? = null,           // 个人简介
    var telegram: String? = null,               // Telegram
    var facebook: String? = null,               // Facebook
    var twitter: String? = null,                // Twitter
    var reddit: String? = null,                 // Reddit
    var medium: String? = null,                 // Medium
    var discord: String? = null,                // Discord
)

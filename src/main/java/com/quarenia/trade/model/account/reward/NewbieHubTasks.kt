/*
 * Gson model of a newbie task list with a count, preview flag and optional promotion and referrer
 * data.
 */
package com.quarenia.trade.model.account.reward

import com.google.gson.annotations.SerializedName

/**
 * Nothing here ties count to items.size.
 */
data class NewbieHubTasks(
    @SerializedName("promotion_amount")
    val promotionAmount: String?,
    val items: List<NewbieTaskItem>,
    val count: Int,
    val preview: Boolean,

    @SerializedName("referrer_info")
    val referrerInfo: OperationAuthPageConfig.ReferrerInfo?,
)

/*
 * Mutable flag for the perpetual limit-order notice, keyed app_perpetual_limit_order_notice in
 * JSON.
 */
package com.quarenia.trade.model.account

import com.google.gson.annotations.SerializedName

data class PerpetualLimitOrderNoticeConfirmation(
    @SerializedName("app_perpetual_limit_order_notice")
    var perpetualLimitOrderNotice: Boolean
)

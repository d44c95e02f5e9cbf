/*
 * Wraps one mutable Boolean that Gson maps to app_spot_limit_order_notice.
 */
package com.quarenia.trade.model.account

import com.google.gson.annotations.SerializedName

data class SpotLimitOrderNoticeConfirmation(
    @SerializedName("app_spot_limit_order_notice")
    var spotLimitOrderNotice: Boolean
)

/*
 * Wraps one mutable Boolean that Gson maps to the JSON key app_perpetual_profit_loss_notice.
 */
package com.quarenia.trade.model.account

import com.google.gson.annotations.SerializedName

data class PerpetualProfitLossNoticeConfirmation(
    @SerializedName("app_perpetual_profit_loss_notice")
    var perpetualProfitLossNotice: Boolean
)

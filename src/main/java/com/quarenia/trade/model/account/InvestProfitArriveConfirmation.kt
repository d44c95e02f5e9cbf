/*
 * Carries one mutable Gson-mapped Boolean read from or written to the
 * app_auto_invest_profit_arrive_notice JSON key.
 */
package com.quarenia.trade.model.account

import com.google.gson.annotations.SerializedName

data class InvestProfitArriveConfirmation(
    @SerializedName("app_auto_invest_profit_arrive_notice")
    var investProfitArriveNotice: Boolean
)

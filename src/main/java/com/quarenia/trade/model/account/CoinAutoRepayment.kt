package com.quarenia.trade.model.account

import com.google.gson.annotations.SerializedName

/**
 * 币种自动偿还
 * */
data class CoinAutoRepayment(
    @SerializedName("auto_flat_margin_loan_order")
    var autoRepayment: Boolean
)

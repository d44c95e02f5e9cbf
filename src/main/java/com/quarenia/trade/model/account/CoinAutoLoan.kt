package com.quarenia.trade.model.account

import com.google.gson.annotations.SerializedName

/**
 * 币种自动借入
 * */
data class CoinAutoLoan(
    @SerializedName("auto_put_margin_loan_order")
    var autoLoan: Boolean
)

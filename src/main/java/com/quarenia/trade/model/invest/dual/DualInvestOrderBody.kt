package com.quarenia.trade.model.invest.dual

import com.google.gson.annotations.SerializedName

// 新增双币投资订单 请求体
data class DualInvestOrderBody(
    @SerializedName("quote_id")
    val quoteId: String
)

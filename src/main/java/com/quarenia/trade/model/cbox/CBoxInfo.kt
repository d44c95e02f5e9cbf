package com.quarenia.trade.model.cbox

import com.google.gson.annotations.SerializedName

/**
 * CD宝箱信息实体类
 */
data class CBoxInfo(

        @SerializedName("total_amount")
        var totalAmount: String,
        @SerializedName("coin_type")
        var coinType: String,
        var count: Long,
        var email: String,
        var greeting: String,
        var status: String,
        @SerializedName("return_amount")
        var returnAmount: String,
        var theme: String,
        @SerializedName("receive_type")
        var receiveType: String,
        var code: String,
        @SerializedName("expired_time")
        var expiredTime: Long,
        @SerializedName("theme_style")
        var themeStyle: String

)

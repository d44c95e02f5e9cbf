package com.quarenia.trade.model.quickbuy.trading

import com.google.gson.annotations.SerializedName

/**
 * Payment method information
 * 支付方式信息模型
 */
data class PaymentInfo(
    @SerializedName("name")
    val name: String,
    
    @SerializedName("logo")
    val logo: String?,
    
    @SerializedName("min_amount")
    val minAmount: String? = null,
    
    @SerializedName("max_amount")
    val maxAmount: String? = null,
    
    @SerializedName("currency")
    val currency: String? = null
)

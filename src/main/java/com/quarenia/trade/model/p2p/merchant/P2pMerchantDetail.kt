/*
 * Groups the merchant, order and advertising sections of one merchant detail response.
 */
package com.quarenia.trade.model.p2p.merchant

import com.google.gson.annotations.SerializedName

/**
 * Every section is nullable, so callers must handle a missing part.
 */
data class P2pMerchantDetail(
    @SerializedName("merchant_info")
    val merchantInfo: P2pMerchantInfo? = null,
    @SerializedName("order_info")
    val orderInfo: P2pOrderInfo? = null,
    @SerializedName("advertising_info")
    val advertisingInfo: P2pAdvertisingInfo? = null
)

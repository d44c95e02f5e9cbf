/*
 * Holds one merchant feature flag, which defaults to false when VERIFY_ORDER is absent.
 */
package com.quarenia.trade.model.p2p.merchant

import com.google.gson.annotations.SerializedName

data class P2pMerchantFeatures(
    @SerializedName("VERIFY_ORDER")
    val verifyOrder: Boolean = false
)

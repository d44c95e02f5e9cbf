/*
 * Maps a cancel-merchant check response into one can_cancel flag and three flags for orders,
 * complaints and risk.
 */
package com.quarenia.trade.model.p2p.merchant

import com.google.gson.annotations.SerializedName

data class P2pCancelMerchantCheckResult(
    @SerializedName("can_cancel")
    val canCancel: Boolean,
    @SerializedName("has_order")
    val hasOrder: Boolean,
    @SerializedName("has_complaint")
    val hasComplaint: Boolean,
    @SerializedName("has_risk")
    val hasRisk: Boolean
)

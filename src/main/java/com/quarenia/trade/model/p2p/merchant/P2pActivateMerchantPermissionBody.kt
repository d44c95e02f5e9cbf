/*
 * Holds the contact text and self-introduction that Gson serializes as contact and
 * self_introduction.
 */
package com.quarenia.trade.model.p2p.merchant

import com.google.gson.annotations.SerializedName

data class P2pActivateMerchantPermissionBody(
    @SerializedName("contact")
    val contactInfo: String,
    @SerializedName("self_introduction")
    val selfIntroduction: String
)

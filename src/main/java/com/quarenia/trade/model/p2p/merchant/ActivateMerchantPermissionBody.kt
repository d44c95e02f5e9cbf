/*
 * Request body whose two fields Gson writes under the JSON keys "contact" and "self_introduction".
 */
package com.quarenia.trade.model.p2p.merchant

import com.google.gson.annotations.SerializedName

data class ActivateMerchantPermissionBody(
    @SerializedName("contact") val contactInfo: String,
    @SerializedName("self_introduction") val selfIntroduction: String,
)

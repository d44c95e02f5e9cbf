/*
 * Maps one Boolean flag to the JSON key has_kyc_opportunity via Gson.
 */
package com.quarenia.trade.model.account.kyc

import com.google.gson.annotations.SerializedName

data class KycOpportunity(
    @SerializedName("has_kyc_opportunity")
    var hasKycOpportunity: Boolean
)

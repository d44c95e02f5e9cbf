/*
 * Request body with three required non-null strings: ID type, ID number and nationality.
 */
package com.quarenia.trade.model.account.kyc

import com.google.gson.annotations.SerializedName

data class KycExtendNonDocVerificationBody(
    @SerializedName("id_type")
    val idType: String,
    @SerializedName("id_number")
    val idNumber: String,
    val nationality: String,
)

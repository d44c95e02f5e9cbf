/*
 * Holds identity fields for a verification request that has no image file ids; Gson still writes
 * the private properties because it reads fields reflectively.
 */
package com.quarenia.trade.model.account.kyc

import com.google.gson.annotations.SerializedName

data class KycNonDocVerificationBody(
    val country: String,

    @SerializedName("id_type")
    private val idType: String,

    @SerializedName("id_number")
    private val idNumber: String,

    val name: String,

    val nationality: String?,

    val gender: String,

    @SerializedName("date_of_birth")
    private var dateOfBirth: String,
)

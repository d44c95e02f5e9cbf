/*
 * Gson sends these identity fields under snake_case keys where annotated. Only name is publicly
 * readable, and nationality is the only nullable field.
 */
package com.quarenia.trade.model.account.kyc

import com.google.gson.annotations.SerializedName

data class KycBasicInfoRequest(
    val name: String,
    @SerializedName("id_number")
    private var idNumber: String,
    @SerializedName("id_type")
    private var idType: String,
    private var country: String,
    private var gender: String,
    @SerializedName("date_of_birth")
    private var dateOfBirth: String,
    private var nationality: String?,
)

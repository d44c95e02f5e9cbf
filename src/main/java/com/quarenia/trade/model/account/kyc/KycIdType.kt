/*
 * One ID type as Gson reads it: its service type, plus flags for document support, non-document
 * support and a back side.
 */
package com.quarenia.trade.model.account.kyc

import com.google.gson.annotations.SerializedName

data class KycIdType(
    @SerializedName("service_type")
    val serviceType: String,
    @SerializedName("id_type")
    val idType: String,
    @SerializedName("support_doc")
    val supportDoc: Boolean,
    @SerializedName("support_non_doc")
    val supportNonDoc: Boolean,
    @SerializedName("back_side")
    val backSide: Boolean,
)

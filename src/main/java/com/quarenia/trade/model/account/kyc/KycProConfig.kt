/*
 * Pairs a supported flag with a service type string, the latter stored under the JSON key
 * service_type.
 */
package com.quarenia.trade.model.account.kyc

import com.google.gson.annotations.SerializedName

data class KycProConfig(

    // supported or not
    val supported: Boolean,

    @SerializedName("service_type")
    val serviceType: String,
)

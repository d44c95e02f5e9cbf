/*
 * Gson-mapped entry for one supported country, pairing its code and name with standard KYC
 * settings and optional pro-level settings.
 */
package com.quarenia.trade.model.account.kyc

import com.google.gson.annotations.SerializedName

data class KycSupportedCountry(
    @SerializedName("country_code")
    val countryCode: String,
    @SerializedName("country_name")
    val countryName: String,
    val kyc: KycConfig,
    @SerializedName("kyc_pro")
    val kycPro: KycProConfig?,
)

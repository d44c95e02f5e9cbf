/*
 * Gson reads the country and nationality support flags, the two-step requirement and the list of
 * ID types under snake_case keys.
 */
package com.quarenia.trade.model.account.kyc

import com.google.gson.annotations.SerializedName

data class KycConfig(
    @SerializedName("country_supported")
    val countrySupported: Boolean,
    @SerializedName("nationality_supported")
    val nationalitySupported: Boolean,
    @SerializedName("is_two_step_verification_required")
    val isTwoStepVerificationRequired: Boolean = false,
    @SerializedName("id_types")
    val idTypes: List<KycIdType>
)

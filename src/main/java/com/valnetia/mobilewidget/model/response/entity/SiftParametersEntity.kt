/*
 * Carries three required string settings decoded from JSON; a missing key fails decoding.
 */
package com.valnetia.mobilewidget.model.response.entity

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class SiftParametersEntity(
    val apiKey: String,
    val accountId: String,
    val beaconKey: String
)

/*
 * Serializable body for a card payment carrying card id, invoice, challenge return URL and CVV.
 */
package com.valnetia.mobilewidget.model.request.entity

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Callers may omit ddc and deviceId, which default to null.
 */
@Serializable
@Keep
data class CreateBasicPaymentRequest(
    @SerialName("card_id") val cardId: String,
    val invoice: String,
    @SerialName("challenge_return_url") val challengeReturnUrl: String,
    val cvv: String,
    val ddc: Map<String, String>? = null,
    @SerialName("device_id") val deviceId: String? = null,
)

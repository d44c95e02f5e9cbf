/*
 * Serializable body for a Google Pay checkout payment, carrying a nested PaymentToken under
 * payment_token instead of a CVV.
 */
package com.valnetia.mobilewidget.model.request.entity

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only deviceId is optional; it defaults to null.
 */
@Keep
@Serializable
data class CreateGooglePayCheckoutPaymentRequest(
    @SerialName("card_id") val cardId: String,
    val invoice: String,
    @SerialName("challenge_return_url") val challengeReturnUrl: String,
    @SerialName("payment_token") val paymentToken: PaymentToken,
    @SerialName("device_id") val deviceId: String? = null,
)

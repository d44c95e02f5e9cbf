/*
 * Serializable body for a card payment that carries a Google Pay token.
 */
package com.valnetia.mobilewidget.model.request.entity

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/**
 * Snake_case property names become the serialized keys, and df_reference_id defaults to null.
 */
@Keep
@Serializable
data class CreateGooglePayWorldPayPaymentRequest(
    val card_id: String,
    val return_url: String,
    val payment_token: PaymentToken,
    val invoice: String,
    val browser_language: String = "en-GB",
    val df_reference_id: String? = null
)

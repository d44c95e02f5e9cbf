/*
 * Serializable body for a card payment confirmed with a CVV instead of a token.
 */
package com.valnetia.mobilewidget.model.request.entity

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/**
 * browser_language falls back to en-GB when not supplied.
 */
@Keep
@Serializable
data class CreateWorldPayPaymentRequest(
    val card_id: String,
    val return_url: String,
    val cvv: String,
    val invoice: String,
    val browser_language: String = "en-GB",
)

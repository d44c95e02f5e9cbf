/*
 * Serializable request body pairing an invoice with a return URL; provider is "pay_pal" unless the
 * caller passes another.
 */
package com.valnetia.mobilewidget.model.request.entity

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class PaypalPaymentRequest(
    val invoice: String,
    val return_url: String,
    val provider: String = "pay_pal",
)

/*
 * Serializable request body, kept from shrinking by @Keep, carrying a request id and a payment
 * method.
 */
package com.valnetia.mobilewidget.model.request.entity

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class PostInvoiceBuyRequest(
    val requestId: String,
    val paymentMethod: String,
)

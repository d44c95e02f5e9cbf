/*
 * Serializable request that pairs a quote ID and a request ID with optional payment and payout
 * methods, both defaulting to null.
 */
package com.valnetia.mobilewidget.model.request.entity

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class RefreshPaymentMethodData(
    val quoteId: String,
    val requestId: String,
    val paymentMethod: String? = null,
    val payoutMethod: String? = null
)

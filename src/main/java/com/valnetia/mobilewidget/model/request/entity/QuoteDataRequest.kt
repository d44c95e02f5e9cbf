/*
 * Serializable request with the amount as a string, source and target currency codes, a direction
 * and a received-amount flag; payment method, payout method and promo code are optional and
 * default to null.
 */
package com.valnetia.mobilewidget.model.request.entity

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class QuoteDataRequest(
    val currencyCodeFrom: String,
    val amount: String,
    val currencyCodeTo: String,
    val directionChange: String,
    val isReceivedAmount: Boolean,
    val paymentMethod: String? = null,
    val payoutMethod: String? = null,
    val promoCode: String? = null
)

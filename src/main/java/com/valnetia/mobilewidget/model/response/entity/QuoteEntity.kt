/*
 * Holds one currency quote decoded by kotlinx.serialization, pairing the requested amount with
 * offered payment and payout methods plus per-method and promo code errors; every nullable list or
 * object may be null.
 */
package com.valnetia.mobilewidget.model.response.entity

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class QuoteEntity(
    val id: String,
    val currencyCodeTo: String,
    val currencyCodeFrom: String,
    val requestedAmount: PaymentMethodAmountEntity,
    val paymentMethods: List<QuotePaymentMethodEntity>?,
    val payoutMethods: List<QuotePaymentMethodEntity>?,
    val paymentMethodErrors: List<QuotePaymentMethodErrorEntity>?,
    val payoutMethodErrors: List<QuotePaymentMethodErrorEntity>?,
    val requestedAmountType: String,
    val promoCodeError: PromoCodeErrorEntity?,
    val promoCode: PromoCodeEntity?
)

/*
 * Describes a quote between two currency codes, including the requested amount and its type, the
 * direction, the offered payment methods, optional per-method errors, and an optional promo code
 * or promo code error.
 */
package com.valnetia.mobilewidget.model.response

import com.valnetia.mobilewidget.model.request.QuoteDirection

data class Quote(
    val id: String,
    val currencyCodeTo: String,
    val requestedAmount: PaymentMethodAmount,
    val currencyCodeFrom: String,
    val paymentMethods: List<QuotePaymentMethod>,
    val paymentMethodErrors: List<QuotePaymentMethodError>?,
    val requestedAmountType: QuoteDirection,
    val direction: QuoteDirection,
    val promoCode: PromoCode?,
    val promoCodeError: PromoCodeError?
)

/*
 * Holds one payment method's quote (its amounts, fees and expiry string) as a serializable JSON
 * model.
 */
package com.valnetia.mobilewidget.model.response.entity

import androidx.annotation.Keep
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

/**
 * expiration is read from the JSON key expiration or, through JsonNames, expiresAt; the three
 * nullable amounts and feesInCrypto accept null.
 */
@Serializable
@Keep
data class QuotePaymentMethodEntity(
    val id: String,
    val amountTo: PaymentMethodAmountEntity,
    val amountFrom: PaymentMethodAmountEntity,
    val amountReceive: PaymentMethodAmountEntity?,
    val amountToEquivalent: PaymentMethodAmountEntity?,
    val amountFromEquivalent: PaymentMethodAmountEntity?,
    val fees: QuoteFeesEntity,
    val feesInCrypto: QuoteFeesEntity?,
    @JsonNames("expiresAt") val expiration: String
)

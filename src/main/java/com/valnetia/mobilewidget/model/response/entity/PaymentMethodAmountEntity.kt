/*
 * Pairs an amount with its currency code, both kept as strings, for serialization.
 */
package com.valnetia.mobilewidget.model.response.entity

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class PaymentMethodAmountEntity(
    val amount: String,
    val currencyCode: String
)

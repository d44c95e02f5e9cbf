/*
 * Serializable fee record: an amount kept as text, with a flag for percentage amounts.
 */
package com.valnetia.mobilewidget.model.response.entity

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class PaymentMethodFeesEntity(
    val amount: String,
    val isPercent: Boolean
)

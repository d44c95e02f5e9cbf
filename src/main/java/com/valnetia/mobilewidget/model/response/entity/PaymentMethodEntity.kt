/*
 * Describes one payment method as serializable data: its names, icons, fees, labels, and minimum
 * and maximum amounts that each carry their own currency code.
 */
package com.valnetia.mobilewidget.model.response.entity

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class PaymentMethodEntity(
    val paymentMethod: String,
    val displayName: String,
    val icon: String,
    val iconUrl: String,
    val minAmount: PaymentMethodAmountEntity,
    val maxAmount: PaymentMethodAmountEntity,
    val fees: PaymentMethodFeesEntity,
    val labels: List<LabelEntity>
)

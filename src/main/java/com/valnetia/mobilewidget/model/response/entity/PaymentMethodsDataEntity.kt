/*
 * Serializable wrapper for a payment method list held under a data key.
 */
package com.valnetia.mobilewidget.model.response.entity

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class PaymentMethodsDataEntity(val data: List<PaymentMethodEntity>)

/*
 * Serializable payment details for a sale, wrapping one required crypto entity.
 */
package com.valnetia.mobilewidget.model.response.entity

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class PaymentDetailsSellEntity(
    val crypto: SellCryptoEntity,
)

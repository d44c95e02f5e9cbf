/*
 * Serializable fee breakdown of a quote: network, service and total amounts, plus a discount that
 * may be null.
 */
package com.valnetia.mobilewidget.model.response.entity

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/**
 * Keep prevents code shrinking from removing or renaming this serialized class.
 */
@Keep
@Serializable
data class QuoteFeesEntity(
    val networkFee: PaymentMethodAmountEntity,
    val serviceFee: PaymentMethodAmountEntity,
    val totalFee: PaymentMethodAmountEntity,
    val feeDiscount: PaymentMethodAmountEntity?
)

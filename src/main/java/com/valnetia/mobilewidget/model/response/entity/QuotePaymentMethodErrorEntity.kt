/*
 * Serializable record pairing nullable payment and payout method strings with a required
 * ErrorEntity.
 */
package com.valnetia.mobilewidget.model.response.entity

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/**
 * Keep prevents code shrinking from removing or renaming this class.
 */
@Keep
@Serializable
data class QuotePaymentMethodErrorEntity(
	val paymentMethod: String?,
	val payoutMethod: String?,
	val error: ErrorEntity,
)

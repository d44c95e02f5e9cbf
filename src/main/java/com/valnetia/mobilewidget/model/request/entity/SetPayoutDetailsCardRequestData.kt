/*
 * Serializable request body carrying one card identifier string, kept from code shrinking.
 */
package com.valnetia.mobilewidget.model.request.entity

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class SetPayoutDetailsCardRequestData(
    val cardId: String,
)

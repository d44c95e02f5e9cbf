/*
 * Holds an amount with its currency, an optional original amount, a dynamic flag and an expiry,
 * read from JSON by kotlinx.serialization.
 */
package com.valnetia.mobilewidget.model.response.entity

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

/**
 * originalAmount and expiresAt decode from their property names or the snake_case aliases, but
 * encode only under the property names.
 */
@Keep
@Serializable
data class AmountEntity(
    @SerialName("amount") val amount: String,
    @JsonNames("original_amount") val originalAmount: String?,
    @SerialName("currency") val currency: String,
    @SerialName("dynamic") val dynamic: Boolean?,
    @JsonNames("expires_at") val expiresAt: Long?
)

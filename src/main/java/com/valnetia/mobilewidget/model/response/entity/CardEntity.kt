/*
 * Holds one card's masked number, holder, expiry and status, decoded from JSON.
 */
package com.valnetia.mobilewidget.model.response.entity

import androidx.annotation.Keep
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

/**
 * The expiry date stays an unparsed string beside the separate is_expired flag, and every key must
 * be present to decode.
 */
@Keep
@Serializable
data class CardEntity(
    @JsonNames("masked_card_number") val maskedNumber: String,
    @JsonNames("cardholder_name") val holderName: String,
    val id: String,
    @JsonNames("expiration_date") val expirationDate: String,
    val status: String,
    @JsonNames("is_expired") val expired: Boolean
)

/*
 * Holds the URL read from a JSON response's challenge_url key; the url key is also accepted.
 */
package com.valnetia.mobilewidget.model.response.entity

import androidx.annotation.Keep
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

@Serializable
@Keep
data class PaypalPaymentEntity(
    @JsonNames("challenge_url")
    val url: String
)

/*
 * Pairs a card id with an invoice in one serializable request body.
 */
package com.valnetia.mobilewidget.model.request.entity

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class BridgerPayDdcRequest(
    val card_id: String,
    val invoice: String
)

/*
 * Pairs an invoice with a return URL in one serializable request body.
 */
package com.valnetia.mobilewidget.model.request.entity

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class BridgerPaySessionRequest(
    val invoice: String,
    val return_url: String
)

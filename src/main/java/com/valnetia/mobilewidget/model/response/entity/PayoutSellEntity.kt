/*
 * Holds one JSON response record as an immutable value, decoded by kotlinx.serialization with
 * nested service, amount, details and crypto entities.
 */
package com.valnetia.mobilewidget.model.response.entity

import androidx.annotation.Keep
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

/**
 * Decoding accepts the snake_case keys as well as the property names, while encoding writes
 * property names; nullable fields lack defaults, so their keys stay required unless explicitNulls
 * is off.
 */
@Serializable
@Keep
data class PayoutSellEntity(
    val type: String,
    val service: ServiceEntity,
    val account: String?,
    val amount: AmountEntity,
    @JsonNames("is_refused") val isRefused: Boolean?,
    @JsonNames("is_error") val isError: Boolean?,
    @JsonNames("can_checkout") val canCheckout: Boolean?,
    val details: List<PaymentDetailsEntity>?,
    val crypto: CryptoEntity?,
    @JsonNames("auto_fallback_timer_value") val apmFallbackSeconds: Int?,
    @JsonNames("fallback_available") val fallbackAvailable: Boolean?,
    @JsonNames("flow_type") val flowType: String?,
    val binanceDetails: BinanceEntity?,
    @JsonNames("status") val status: String?
)

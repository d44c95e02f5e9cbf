/*
 * Holds one payment decoded from a JSON response: its type, service, account, amounts, outcome
 * flags, crypto and fallback details, with nested entity types for the grouped parts.
 */
package com.valnetia.mobilewidget.model.response.entity

import androidx.annotation.Keep
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

@Keep
@Serializable
data class PaymentEntity(
    val type: String,
    val service: ServiceEntity,
    val account: String?,
    val amount: AmountEntity,
    @JsonNames("is_refused") val isRefused: Boolean?,
    @JsonNames("is_error") val isError: Boolean?,
    @JsonNames("can_checkout") val canCheckout: Boolean?,
    val crypto: CryptoEntity?,
    @JsonNames("flow_type") val flowType: String?,
    @JsonNames("fiat_amount") val fiatAmount: AmountEntity?,
    @JsonNames("auto_fallback_timer_value") val apmFallbackSeconds: Int?,
    @JsonNames("fallback_available") val fallbackAvailable: Boolean?,
    @JsonNames("binance_details") val binanceDetails: BinanceEntity?,
    @JsonNames("status") val status: String?
)

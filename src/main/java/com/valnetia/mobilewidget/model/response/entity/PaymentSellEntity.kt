/*
 * Describes one sell payment as decoded by kotlinx.serialization, with its service, amounts,
 * optional crypto and fiat parts, status flags, fallback timing and status.
 */
package com.valnetia.mobilewidget.model.response.entity

import androidx.annotation.Keep
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

@Serializable
@Keep
data class PaymentSellEntity(
    val type: String,
    val service: ServiceEntity,
    val account: String?,
    val amount: AmountEntity,
    @JsonNames("is_refused")
    val isRefused: Boolean?,
    @JsonNames("is_error")
    val isError: Boolean?,
    @JsonNames("can_checkout")
    val canCheckout: Boolean?,
    val details: PaymentDetailsSellEntity?,
    val crypto: CryptoEntity?,
    @JsonNames("fiat_amount")
    val fiatAmount: AmountEntity?,
    @JsonNames("auto_fallback_timer_value")
    val apmFallbackSeconds: Int?,
    @JsonNames("fallback_available")
    val fallbackAvailable: Boolean?,
    val binanceDetails: BinanceEntity?,
    @JsonNames("status")
    val status: String?,
)

/*
 * Holds a decoded sell response: a required deposit amount and address, plus optional asset id, QR
 * and link.
 */
package com.valnetia.mobilewidget.model.response.entity

import androidx.annotation.Keep
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

/**
 * JsonNames adds accepted decode keys, so "explorer_link" or "our_wallet_link" both fill
 * explorerUrl.
 */
@Serializable
@Keep
data class SellCryptoEntity(
    @JsonNames("asset_id")
    val assetId: String?,
    @JsonNames("deposit_amount")
    val deposit: String,
    val address: String,
    val qr: String?,
    @JsonNames("explorer_link", "our_wallet_link")
    val explorerUrl: String?
)

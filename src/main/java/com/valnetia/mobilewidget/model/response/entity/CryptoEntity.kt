package com.valnetia.mobilewidget.model.response.entity

import androidx.annotation.Keep
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

/**
 * Crypto block of a payment or payout: the asset, the explorer link and the tag or memo that
 * mapPayment carries into Payment.
 */
@Keep
@Serializable
data class CryptoEntity(
    @JsonNames("asset_id")
    val assetId: String? = null,
    @JsonNames("explorer_link", "our_wallet_link")
    val explorerUrl: String? = null,
    val tag: String? = null,
    val memo: String? = null,
)

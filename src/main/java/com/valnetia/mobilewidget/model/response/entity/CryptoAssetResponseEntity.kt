package com.valnetia.mobilewidget.model.response.entity

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/**
 * The asset catalogue file (assets.json): every crypto asset with its blockchain, network and
 * currency ids, the blockchains with their networks, and the currencies. RefreshCurrencyPairsLambda
 * maps it into CryptoAssetResponse.
 */
@Keep
@Serializable
data class CryptoAssetResponseEntity(
    val assets: List<Asset> = emptyList(),
    val blockchains: List<Blockchain> = emptyList(),
    val currencies: List<Currency> = emptyList(),
) {
    @Keep
    @Serializable
    data class Asset(
        val id: String,
        val name: String,
        val blockchain: String,
        val network: String? = null,
        val currency: String,
    )

    @Keep
    @Serializable
    data class Blockchain(
        val id: String,
        val name: String,
        val network: Map<String, Network>? = null,
    )

    @Keep
    @Serializable
    data class Network(
        val id: String,
        val name: String,
    )

    @Keep
    @Serializable
    data class Currency(
        val id: String,
        val name: String,
    )
}

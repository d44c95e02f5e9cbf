package com.valnetia.mobilewidget.model.response

// Crypto asset with the following properties:
// - id: identifier of the asset
// - name: asset description
// - blockchain: identifier of the blockchain this asset is associated with
// - network: identifier of the asset's network, if any
// - currency: identifier of the currency this asset is associated with
data class CryptoAsset(
    val id: String,
    val name: String,
    val blockchain: String,
    val network: String?,
    val currency: String
)

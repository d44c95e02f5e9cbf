package com.valnetia.mobilewidget.model.response

// Currency with the following properties:
// - id: identifier of the currency
// - name: currency description
data class CryptoAssetCurrency(
    val id: String, // Currency identifier
    val name: String // Currency name
)

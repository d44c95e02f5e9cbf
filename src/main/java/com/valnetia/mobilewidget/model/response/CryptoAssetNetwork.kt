package com.valnetia.mobilewidget.model.response

// Network with the following properties:
// - id: identifier of the network
// - name: network name
data class CryptoAssetNetwork(
    val id: String,
    val name: String
)

/*
 * Blockchain entry, with its networks keyed by string, which may be absent.
 */
package com.valnetia.mobilewidget.model.response

data class CryptoAssetBlockchain(
    val id: String,
    val name: String,
    val network: Map<String, CryptoAssetNetwork>?,
)

/*
 * Groups assets, currencies and blockchains, each in a map keyed by string.
 */
package com.valnetia.mobilewidget.model.response

import java.util.LinkedHashMap

data class CryptoAssetResponse(
    val cryptoAssets: Map<String, CryptoAsset>,
    val currencies: Map<String, CryptoAssetCurrency>,
    val blockchains: Map<String, CryptoAssetBlockchain>,
)

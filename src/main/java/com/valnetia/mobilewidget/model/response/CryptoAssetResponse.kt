package com.valnetia.mobilewidget.model.response

import java.util.LinkedHashMap

/**
 * LinkedHashMap keeps insertion order; keys and values are untyped and need casting.
 */
data class CryptoAssetResponse(
    val cryptoAssets: LinkedHashMap<*,*>,
    val currencies: LinkedHashMap<*,*>,
    val blockchains: LinkedHashMap<*,*>,
)

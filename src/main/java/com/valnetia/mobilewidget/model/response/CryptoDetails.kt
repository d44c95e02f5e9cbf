package com.valnetia.mobilewidget.model.response

/** Crypto part of a transaction; only the asset id is kept. */
data class CryptoDetails(val assetId: String?) {
    val id: String? get() = assetId
}

/*
 * Describes a crypto sell deposit: its amount, address, and an optional QR code and explorer link.
 */
package com.valnetia.mobilewidget.model.response

data class SellCrypto(
    val assetId: String?,
    val deposit: String,
    val address: String,
    val qr: String?,
    val explorerUrl: String?
)

/*
 * Wallet address with its currency and optional tag.
 */
package com.valnetia.mobilewidget.model.response

/**
 * Tag is null when the address has none.
 */
data class WalletAddress(
    val address: String,
    val currency: String,
    val tag: String?
)

/*
 * Sell order input: the quote and partner are required, while the authentication factors and pix
 * key default to null.
 */
package com.quarenia.trade.modules.quickbuy.trading.viewmodel.strategy

data class SellOrderParams(
    val quoteId: String,
    val partnerName: String,
    val withdrawPassword: String? = null,
    val sms: String? = null,
    val totp: String? = null,
    val webauthn: String? = null,
    val pixKey: String? = null,
)

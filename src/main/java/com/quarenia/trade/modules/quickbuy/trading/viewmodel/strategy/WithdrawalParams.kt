package com.quarenia.trade.modules.quickbuy.trading.viewmodel.strategy

/**
 * Params for submitting a withdrawal
 */
data class WithdrawalParams(
    val orderId: String,
    val partnerName: String,
    val quoteId: String?,
    val pixKey: String?,
    val sms: String?,
    val totp: String?,
    val password: String?,
    val webauthn: String?,
    val lifecycleProvider: Any? // Platform-specific context, e.g., LifecycleProvider
)

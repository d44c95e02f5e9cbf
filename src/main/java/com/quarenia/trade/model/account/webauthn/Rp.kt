package com.quarenia.trade.model.account.webauthn

/**
 * The relying party the credential is made for.
 */
data class Rp(
    val id: String,
    val name: String,
)

package com.quarenia.trade.model.account.webauthn

/**
 * A credential already bound to the account, which the authenticator must not register again.
 */
data class ExcludeCredential(
    val id: String,
    val transports: List<String>?,
    val type: String,
)

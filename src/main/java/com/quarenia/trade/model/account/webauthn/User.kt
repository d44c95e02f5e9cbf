package com.quarenia.trade.model.account.webauthn

/**
 * The account the credential is made for: its user handle and the names the authenticator shows.
 */
data class User(
    val id: String,
    val name: String,
    val displayName: String,
)

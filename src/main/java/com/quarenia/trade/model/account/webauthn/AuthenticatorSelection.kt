/*
 * Groups authenticator preferences as three strings and one boolean, with no renamed keys.
 */
package com.quarenia.trade.model.account.webauthn

data class AuthenticatorSelection(
    val authenticatorAttachment: String,
    val requireResidentKey: Boolean,
    val residentKey: String,
    val userVerification: String,
)

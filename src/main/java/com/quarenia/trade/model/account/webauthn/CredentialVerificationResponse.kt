/*
 * Holds the authenticator's assertion fields; userHandle is nullable because authenticators may
 * omit it.
 */
package com.quarenia.trade.model.account.webauthn

data class CredentialVerificationResponse(
    val authenticatorData: String,
    val clientDataJSON: String,
    val signature: String,
    val userHandle: String?,
)

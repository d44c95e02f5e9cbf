/*
 * Wraps the single assertion credential sent to complete WebAuthn verification.
 */
package com.quarenia.trade.model.account.webauthn

data class CredentialVerificationBody(
    val credential: VerificationCredential,
)

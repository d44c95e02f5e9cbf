package com.quarenia.trade.model.account.webauthn

/**
 * A WebAuthn assertion that answers a verification: the credential's id and Base64 raw id, the
 * authenticator's signed response, the credential type and attachment, and the platform that made
 * it. Property names are the JSON keys.
 */
data class VerificationCredential(
    val id: String?,
    val rawId: String?,
    val response: CredentialVerificationResponse,
    val type: String?,
    val authenticatorAttachment: String?,
    var platform: String? = null,
)

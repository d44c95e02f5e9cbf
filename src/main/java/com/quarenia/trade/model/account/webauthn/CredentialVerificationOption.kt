/*
 * Holds WebAuthn request options: challenge, relying party id, allowed credentials and user
 * verification.
 */
package com.quarenia.trade.model.account.webauthn

data class CredentialVerificationOption(
    val allowCredentials: List<AllowCredential>,
    val challenge: String,
    val rpId: String,
    val timeout: Int,
    val userVerification: String,
)

/*
 * Holds WebAuthn creation options, from challenge and relying party to user, accepted algorithms
 * and credentials to exclude, for starting registration.
 */
package com.quarenia.trade.model.account.webauthn

data class CredentialCreationOption(
    val attestation: String,
    val authenticatorSelection: AuthenticatorSelection,
    val challenge: String,
    val excludeCredentials: List<ExcludeCredential>,
    val pubKeyCredParams: List<PubKeyCredParam>,
    val rp: Rp,
    val timeout: Int,
    val user: User,
)

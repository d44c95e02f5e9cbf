/*
 * Holds a newly created WebAuthn public key credential for registration; its extension results
 * stay replaceable after construction.
 */
package com.quarenia.trade.model.account.webauthn

data class CreationCredential(
    val id: String,
    val rawId: String,
    val response: Response,
    val type: String,
    val authenticatorAttachment: String,
    var clientExtensionResults: ClientExtensionResults,
)

package com.quarenia.trade.model.account.webauthn

/**
 * The authenticator's attestation response of a new credential, in the WebAuthn JSON form that the
 * credential manager returns and the server takes back; property names are the JSON keys.
 */
data class Response(
    val clientDataJSON: String,
    val attestationObject: String,
    val transports: List<String>?,
    val authenticatorData: String?,
    val publicKey: String?,
    val publicKeyAlgorithm: Int?,
)

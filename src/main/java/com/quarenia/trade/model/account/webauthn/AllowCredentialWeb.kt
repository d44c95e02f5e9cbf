/*
 * Mirrors AllowCredential but keeps the id as a WebId rather than a String.
 */
package com.quarenia.trade.model.account.webauthn

data class AllowCredentialWeb(
    val id: WebId,
    val transports: List<String>,
    val type: String,
)

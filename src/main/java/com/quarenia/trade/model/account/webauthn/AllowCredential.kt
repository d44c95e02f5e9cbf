/*
 * Describes one credential by a plain string id, its transport names and type.
 */
package com.quarenia.trade.model.account.webauthn

data class AllowCredential(
    val id: String,
    val transports: List<String>,
    val type: String,
)

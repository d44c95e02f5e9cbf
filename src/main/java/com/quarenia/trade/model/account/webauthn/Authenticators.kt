/*
 * Describes a registered authenticator; Gson maps the snake_case timestamp and credential keys,
 * and lastUsedAt may be null while createdAt may not.
 */
package com.quarenia.trade.model.account.webauthn

import com.google.gson.annotations.SerializedName

data class Authenticators(
    @SerializedName("last_used_at")
    val lastUsedAt: Long?,
    val transports: String,
    @SerializedName("created_at")
    val createdAt: Long,
    val name: String,
    @SerializedName("credential_id")
    val credentialId: String,
)

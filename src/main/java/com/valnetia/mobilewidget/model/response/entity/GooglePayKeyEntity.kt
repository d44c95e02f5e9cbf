/*
 * Holds a public key string and its expiry time, both kept as raw strings with no date parsing.
 */
package com.valnetia.mobilewidget.model.response.entity

import androidx.annotation.Keep
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

@Serializable
@Keep
data class GooglePayKeyEntity(
    @JsonNames("public_key")
    val key: String,
    @JsonNames("expires_at")
    val expiresAt: String
)

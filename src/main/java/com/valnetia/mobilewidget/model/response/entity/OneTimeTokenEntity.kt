/*
 * Serializable token bundle in which jwt, refreshToken and their expiry strings must be present,
 * and only userId may be null.
 */
package com.valnetia.mobilewidget.model.response.entity

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class OneTimeTokenEntity(
    val jwt: String,
    val jwtExpiresAt: String,
    val refreshToken: String,
    val refreshTokenExpiresAt: String,
    val userId: String?
)

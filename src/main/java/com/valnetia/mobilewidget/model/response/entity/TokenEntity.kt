/*
 * Holds a JWT and a refresh token, each with its expiry as a string; userId is optional and
 * defaults to null.
 */
package com.valnetia.mobilewidget.model.response.entity

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class TokenEntity(
    val jwt: String,
    val jwtExpiresAt: String,
    val refreshToken: String,
    val refreshTokenExpiresAt: String,
    val userId: String? = null,
)

/*
 * Holds a JWT and a refresh token, each with a ZonedDateTime expiry, plus an optional user id.
 */
package com.valnetia.mobilewidget.model.response

data class Token(
    val jwt: String,
    val jwtExpiresAt: org.threeten.bp.ZonedDateTime,
    val refreshToken: String,
    val refreshTokenExpiresAt: org.threeten.bp.ZonedDateTime,
    val userId: String?
)

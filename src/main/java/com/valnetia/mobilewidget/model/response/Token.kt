package com.valnetia.mobilewidget.model.response

/**
 * userId may be null, while both tokens and their expiry times are required.
 */
data class Token(
    val jwt: String,
    val jwtExpiresAt: org.threeten.bp.t,
    val refreshToken: String,
    val refreshTokenExpiresAt: org.threeten.bp.t,
    val userId: String?
)

/*
 * Converts between the Token model and its Room row, keeping the id at its default of 1. Each
 * expiry is stored as whole epoch seconds, and userId is copied as is.
 */
package com.valnetia.mobilewidget.database.entity

import com.valnetia.mobilewidget.model.ModelMapper
import com.valnetia.mobilewidget.model.response.Token
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneOffset

internal fun Token.toDaoEntity(): TokenDaoEntity {
    return TokenDaoEntity(
        jwt = jwt,
        jwtExpiresAtSeconds = jwtExpiresAt.toEpochSecond(),
        refreshToken = refreshToken,
        refreshTokenExpiresAtSeconds = refreshTokenExpiresAt.toEpochSecond(),
        userId = userId
    )
}

/**
 * Each stored second count is read as UTC wall-clock time and placed in ModelMapper's zone. An
 * expiry saved at 12:00:05.900 comes back as 12:00:05.
 */
internal fun TokenDaoEntity.toModel(): Token {
    return Token(
        jwt = jwt,
        jwtExpiresAt = LocalDateTime.ofEpochSecond(jwtExpiresAtSeconds, 0, ZoneOffset.UTC)
            .atZone(ModelMapper.utcZoneHolder.value),
        refreshToken = refreshToken,
        refreshTokenExpiresAt = LocalDateTime.ofEpochSecond(refreshTokenExpiresAtSeconds, 0, ZoneOffset.UTC)
            .atZone(ModelMapper.utcZoneHolder.value),
        userId = userId,
    )
}

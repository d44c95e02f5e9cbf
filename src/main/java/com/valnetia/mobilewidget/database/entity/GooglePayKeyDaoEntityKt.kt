/*
 * Converts between the GooglePayKey model and its Room row. The expiry is stored as whole epoch
 * seconds, so any fraction of a second is lost on the round trip.
 */
package com.valnetia.mobilewidget.database.entity

import com.valnetia.mobilewidget.model.ModelMapper
import com.valnetia.mobilewidget.model.response.GooglePayKey
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneOffset

internal fun GooglePayKey.toDaoEntity(): GooglePayKeyDaoEntity {
    return GooglePayKeyDaoEntity(
        key = key,
        expiresAtSeconds = expiresAt.toEpochSecond()
    )
}

/**
 * The stored seconds are read as a UTC wall-clock time, which is then placed in the zone held by
 * ModelMapper.utcZoneHolder.
 */
internal fun GooglePayKeyDaoEntity.toModel(): GooglePayKey {
    return GooglePayKey(
        key = key,
        expiresAt = LocalDateTime.ofEpochSecond(expiresAtSeconds, 0, ZoneOffset.UTC)
            .atZone(ModelMapper.utcZoneHolder.value)
    )
}

/*
 * Room row for the token pair, with both expiries in epoch seconds. The id defaults to 1, and
 * userId may be null.
 */
package com.valnetia.mobilewidget.database.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "tokens")
internal data class TokenDaoEntity(
    @PrimaryKey val id: Int = 1,
    val jwt: String,
    val jwtExpiresAtSeconds: Long,
    val refreshToken: String,
    val refreshTokenExpiresAtSeconds: Long,
    val userId: String? = null
)

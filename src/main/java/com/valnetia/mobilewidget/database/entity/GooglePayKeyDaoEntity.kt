/*
 * Room row for a stored Google Pay key; an entity built without an id gets primary key 1.
 */
package com.valnetia.mobilewidget.database.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "google_pay_keys")
internal data class GooglePayKeyDaoEntity(
    @PrimaryKey val id: Int = 1,
    val key: String,
    val expiresAtSeconds: Long,
)

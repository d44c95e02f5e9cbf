/*
 * Room database at schema version 1 with two tables, tokens and google_pay_keys. Room generates
 * the implementation, and its two abstract methods hand out the DAO for each table.
 */
package com.valnetia.mobilewidget.database

import androidx.room.Database
import androidx.room.RoomDatabase
import com.valnetia.mobilewidget.database.dao.GooglePayKeyDao
import com.valnetia.mobilewidget.database.dao.TokenDao
import com.valnetia.mobilewidget.database.entity.GooglePayKeyDaoEntity
import com.valnetia.mobilewidget.database.entity.TokenDaoEntity

@Database(
    entities = [
        TokenDaoEntity::class,
        GooglePayKeyDaoEntity::class,
    ],
    version = 1
)
internal abstract class ValnetiaDatabase : RoomDatabase() {
    abstract fun tokenDao(): TokenDao
    abstract fun googlePayKeyDao(): GooglePayKeyDao
}

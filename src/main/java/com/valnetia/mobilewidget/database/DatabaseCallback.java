/*
 * Supplies Room's open helper with the schema for the token and Google Pay key tables. It creates
 * and drops those tables, forwards create, open and destructive-migration events to the callbacks
 * registered on ValnetiaDatabase_Impl, and checks that the tables on disk match the expected
 * columns. createAllTables also stores an identity hash in room_master_table, which RoomOpenHelper
 * compares with the hash it was built with to notice schema changes. onOpen must attach the
 * connection and invalidation tracker to the database before user open callbacks run.
 */
package com.valnetia.mobilewidget.database;

import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

public final class DatabaseCallback extends RoomOpenHelper.Delegate {
    public final ValnetiaDatabase_Impl database;

    public DatabaseCallback(final ValnetiaDatabase_Impl database) {
        // Schema version 3, which RoomOpenHelper compares with the version on disk to decide
        // whether to create, migrate or just open.
        super(3);
        this.database = database;
    }

    @Override
    public void createAllTables(final SupportSQLiteDatabase db) {
        // IF NOT EXISTS makes creation safe to repeat; id is the only key and userId is the only
        // nullable column.
        db.execSQL("CREATE TABLE IF NOT EXISTS `TokenDaoEntity` (`id` INTEGER NOT NULL, `jwt` TEXT NOT NULL, `jwtExpiresAtSeconds` INTEGER NOT NULL, `refreshToken` TEXT NOT NULL, `refreshTokenExpiresAtSeconds` INTEGER NOT NULL, `userId` TEXT, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `GooglePayKeyDaoEntity` (`id` INTEGER NOT NULL, `key` TEXT NOT NULL, `expiresAtSeconds` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps a single row in room_master_table, so recreating the tables
        // overwrites the stored hash instead of adding a second row.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '910b8b12d64fd35da77bb1b7d008c443')");
    }

    @Override
    public void dropAllTables(final SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `TokenDaoEntity`");
        db.execSQL("DROP TABLE IF EXISTS `GooglePayKeyDaoEntity`");
        // Callbacks hear of the destructive migration only after both tables are gone; the list is
        // null-checked because no callbacks may have been registered.
        final List<RoomDatabase.Callback> _callbacks = ValnetiaDatabase_Impl.getDropCallbacks(database);
        if (_callbacks != null) {
            for (RoomDatabase.Callback mCallback : _callbacks) {
                mCallback.onDestructiveMigration(db);
            }
        }
    }

    @Override
    public void onCreate(final SupportSQLiteDatabase db) {
        // Forwards first-time creation to each registered callback in list order.
        final List<RoomDatabase.Callback> _callbacks = ValnetiaDatabase_Impl.getCreateCallbacks(database);
        if (_callbacks != null) {
            for (RoomDatabase.Callback mCallback : _callbacks) {
                mCallback.onCreate(db);
            }
        }
    }

    @Override
    public void onOpen(final SupportSQLiteDatabase db) {
        // The connection is attached and the invalidation tracker set up before any user callback,
        // so callbacks that query or observe tables find the database ready.
        ValnetiaDatabase_Impl.setDatabase(database, db);
        ValnetiaDatabase_Impl.initTracker(database, db);
        final List<RoomDatabase.Callback> _callbacks = ValnetiaDatabase_Impl.getOpenCallbacks(database);
        if (_callbacks != null) {
            for (RoomDatabase.Callback mCallback : _callbacks) {
                mCallback.onOpen(db);
            }
        }
    }

    @Override
    public void onPreMigrate(final SupportSQLiteDatabase db) {
        // Removes Room's FTS sync triggers before migrations run.
        DBUtil.dropFtsSyncTriggers(db);
    }

    /**
     * Nothing needs restoring after a migration.
     */
    @Override
    public void onPostMigrate(final SupportSQLiteDatabase db) {
    }

    @Override
    public RoomOpenHelper.ValidationResult onValidateSchema(final SupportSQLiteDatabase db) {
        // Expected layout of TokenDaoEntity: each Column gives name, SQL type, NOT NULL flag and
        // primary-key position, where 1 marks id as the first key column and 0 means not part of
        // the key.
        final HashMap<String, TableInfo.Column> _columnsTokenDaoEntity = new HashMap<String, TableInfo.Column>(6);
        _columnsTokenDaoEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsTokenDaoEntity.put("jwt", new TableInfo.Column("jwt", "TEXT", true, 0, null, 1));
        _columnsTokenDaoEntity.put("jwtExpiresAtSeconds", new TableInfo.Column("jwtExpiresAtSeconds", "INTEGER", true, 0, null, 1));
        _columnsTokenDaoEntity.put("refreshToken", new TableInfo.Column("refreshToken", "TEXT", true, 0, null, 1));
        _columnsTokenDaoEntity.put("refreshTokenExpiresAtSeconds", new TableInfo.Column("refreshTokenExpiresAtSeconds", "INTEGER", true, 0, null, 1));
        _columnsTokenDaoEntity.put("userId", new TableInfo.Column("userId", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTokenDaoEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTokenDaoEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTokenDaoEntity = new TableInfo("TokenDaoEntity", _columnsTokenDaoEntity, _foreignKeysTokenDaoEntity, _indicesTokenDaoEntity);
        // TableInfo.read loads the live table's columns, foreign keys and indices from SQLite for
        // comparison.
        final TableInfo _existingTokenDaoEntity = TableInfo.read(db, "TokenDaoEntity");
        // Any difference, a missing table included, fails validation with an expected-versus-found
        // description, and the second table is then not checked.
        if (!_infoTokenDaoEntity.equals(_existingTokenDaoEntity)) {
            return new RoomOpenHelper.ValidationResult(false, "TokenDaoEntity(com.valnetia.mobilewidget.database.entity.TokenDaoEntity).\n"
                    + " Expected:\n" + _infoTokenDaoEntity + "\n"
                    + " Found:\n" + _existingTokenDaoEntity);
        }
        // Same check for GooglePayKeyDaoEntity, with three non-null columns and id as the key.
        final HashMap<String, TableInfo.Column> _columnsGooglePayKeyDaoEntity = new HashMap<String, TableInfo.Column>(3);
        _columnsGooglePayKeyDaoEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsGooglePayKeyDaoEntity.put("key", new TableInfo.Column("key", "TEXT", true, 0, null, 1));
        _columnsGooglePayKeyDaoEntity.put("expiresAtSeconds", new TableInfo.Column("expiresAtSeconds", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysGooglePayKeyDaoEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesGooglePayKeyDaoEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoGooglePayKeyDaoEntity = new TableInfo("GooglePayKeyDaoEntity", _columnsGooglePayKeyDaoEntity, _foreignKeysGooglePayKeyDaoEntity, _indicesGooglePayKeyDaoEntity);
        final TableInfo _existingGooglePayKeyDaoEntity = TableInfo.read(db, "GooglePayKeyDaoEntity");
        if (!_infoGooglePayKeyDaoEntity.equals(_existingGooglePayKeyDaoEntity)) {
            return new RoomOpenHelper.ValidationResult(false, "GooglePayKeyDaoEntity(com.valnetia.mobilewidget.database.entity.GooglePayKeyDaoEntity).\n"
                    + " Expected:\n" + _infoGooglePayKeyDaoEntity + "\n"
                    + " Found:\n" + _existingGooglePayKeyDaoEntity);
        }
        // Both tables match, so validation passes with no message.
        return new RoomOpenHelper.ValidationResult(true, null);
    }
}

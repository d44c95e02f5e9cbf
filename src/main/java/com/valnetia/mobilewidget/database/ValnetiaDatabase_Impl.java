/*
 * Concrete Room database for the token and Google Pay key tables. createOpenHelper wires a
 * DatabaseCallback into Room's open helper. That callback reaches back into this class through the
 * static accessors to fetch registered callbacks, attach the opened connection and start
 * invalidation tracking. Each DAO is built lazily once and shared by all callers, and
 * clearAllTables empties both tables in one transaction before compacting the file.
 */
package com.valnetia.mobilewidget.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.valnetia.mobilewidget.database.dao.GooglePayKeyDao;
import com.valnetia.mobilewidget.database.dao.GooglePayKeyDaoImpl;
import com.valnetia.mobilewidget.database.dao.TokenDao;
import com.valnetia.mobilewidget.database.dao.TokenDaoImpl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class ValnetiaDatabase_Impl extends ValnetiaDatabase {
    /**
     * Volatile so the unlocked read in the DAO getters sees a fully built instance published by
     * another thread.
     */
    public volatile TokenDaoImpl tokenDao;
    public volatile GooglePayKeyDaoImpl googlePayKeyDao;

    /**
     * All three accessors return the same mCallbacks list, which may be null; DatabaseCallback
     * decides which event to fire on each entry.
     */
    public static List<RoomDatabase.Callback> getDropCallbacks(final ValnetiaDatabase_Impl database) {
        return (List<RoomDatabase.Callback>) database.mCallbacks;
    }

    public static List<RoomDatabase.Callback> getCreateCallbacks(final ValnetiaDatabase_Impl database) {
        return (List<RoomDatabase.Callback>) database.mCallbacks;
    }

    public static List<RoomDatabase.Callback> getOpenCallbacks(final ValnetiaDatabase_Impl database) {
        return (List<RoomDatabase.Callback>) database.mCallbacks;
    }

    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration config) {
        // The two strings are the current and legacy schema identity hashes that RoomOpenHelper
        // checks against room_master_table.
        final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new DatabaseCallback(this), "910b8b12d64fd35da77bb1b7d008c443", "aeeb13490e704a15704b2dd093f23fa3");
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
                .name(config.name)
                .callback(_openCallback)
                .build();
        // The factory comes from the configuration, so the SQLite implementation is chosen where
        // the database is built.
        final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        // No FTS shadow tables or views exist; only the two listed tables are tracked for change
        // notifications.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables,
                "TokenDaoEntity","GooglePayKeyDaoEntity");
    }

    @Override
    public final void clearAllTables() {
        // Unless main-thread queries were allowed in the configuration, this throws when called on
        // the main thread.
        assertNotMainThread();
        final SupportSQLiteDatabase _db = getOpenHelper().getWritableDatabase();
        try {
            beginTransaction();
            _db.execSQL("DELETE FROM `TokenDaoEntity`");
            _db.execSQL("DELETE FROM `GooglePayKeyDaoEntity`");
            setTransactionSuccessful();
        } finally {
            endTransaction();
            // endTransaction in finally rolls back if a delete failed; the WAL checkpoint then
            // flushes the log into the main file either way.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM cannot run inside a transaction, so it is skipped while an outer transaction
            // is still open.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        final List<Class<?>> _noConverters = Collections.emptyList();
        // Neither DAO needs a type converter.
        _typeConvertersMap.put(TokenDao.class, _noConverters);
        _typeConvertersMap.put(GooglePayKeyDao.class, _noConverters);
        return _typeConvertersMap;
    }

    @Override
    public final Set getRequiredAutoMigrationSpecs() {
        // No auto-migrations are defined, so this set and the list below are empty.
        final HashSet _autoMigrationSpecsSet = new HashSet();
        return _autoMigrationSpecsSet;
    }

    @Override
    public final List getAutoMigrations(final Map autoMigrationSpecs) {
        final List _autoMigrations = new ArrayList();
        return _autoMigrations;
    }

    /**
     * Called from DatabaseCallback.onOpen to hand the opened connection to this database.
     */
    public static void setDatabase(final ValnetiaDatabase_Impl database, final SupportSQLiteDatabase db) {
        database.mDatabase = db;
    }

    public static void initTracker(final ValnetiaDatabase_Impl database, final SupportSQLiteDatabase db) {
        database.internalInitInvalidationTracker(db);
    }

    @Override
    public final GooglePayKeyDao googlePayKeyDao() {
        // Double-checked locking: the fast path skips the lock once the DAO exists, and the second
        // check under the lock stops two threads from each building one.
        if (googlePayKeyDao != null) {
            return googlePayKeyDao;
        } else {
            synchronized(this) {
                if(googlePayKeyDao == null) {
                    googlePayKeyDao = new GooglePayKeyDaoImpl(this);
                }
                return googlePayKeyDao;
            }
        }
    }

    @Override
    public final TokenDao tokenDao() {
        // Same lazy single-instance pattern as googlePayKeyDao.
        if (tokenDao != null) {
            return tokenDao;
        } else {
            synchronized(this) {
                if(tokenDao == null) {
                    tokenDao = new TokenDaoImpl(this);
                }
                return tokenDao;
            }
        }
    }
}

/*
 * Stand-in for SQLCipher's Room open helper factory (net.zetetic.database.sqlcipher, from
 * net.zetetic:sqlcipher-android). The served library opens its databases only through its native
 * libsqlcipher.so, built for Android's ABIs alone, which the host JVM cannot load. This keeps the
 * members the payment widget's AppDependencies calls and hands on to androidx.sqlite's
 * FrameworkSQLiteOpenHelperFactory, the platform's SQLite: the database is not encrypted here, and
 * the passphrase goes unused.
 */
package net.zetetic.database.sqlcipher;

import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;

public class SupportOpenHelperFactory implements SupportSQLiteOpenHelper.Factory {
    private final FrameworkSQLiteOpenHelperFactory framework = new FrameworkSQLiteOpenHelperFactory();

    public SupportOpenHelperFactory(byte[] password) {
    }

    @Override
    public SupportSQLiteOpenHelper create(SupportSQLiteOpenHelper.Configuration configuration) {
        return framework.create(configuration);
    }
}

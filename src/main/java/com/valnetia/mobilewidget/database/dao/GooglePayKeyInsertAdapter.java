/*
 * Maps a key entity onto the three placeholders of an insert into the key table.
 */
package com.valnetia.mobilewidget.database.dao;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.valnetia.mobilewidget.database.entity.GooglePayKeyDaoEntity;

public final class GooglePayKeyInsertAdapter extends EntityInsertionAdapter<GooglePayKeyDaoEntity> {
  public GooglePayKeyInsertAdapter(@NonNull final RoomDatabase database) {
    super(database);
  }

  @Override
  @NonNull
  public String createQuery() {
    // OR REPLACE overwrites a row whose id already exists instead of failing.
    return "INSERT OR REPLACE INTO `GooglePayKeyDaoEntity` (`id`,`key`,`expiresAtSeconds`) VALUES (?,?,?)";
  }

  @Override
  public void bind(@NonNull final SupportSQLiteStatement statement,
      @NonNull final GooglePayKeyDaoEntity entity) {
    // Positions 1 to 3 must match the column order listed in the query.
    statement.bindLong(1, entity.getId());
    // The key has no null branch, so it must be non-null.
    statement.bindString(2, entity.getKey());
    statement.bindLong(3, entity.getExpiresAtSeconds());
  }
}

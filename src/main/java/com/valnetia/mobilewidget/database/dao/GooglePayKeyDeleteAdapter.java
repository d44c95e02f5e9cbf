/*
 * Reusable statement that empties the key table: with no WHERE clause every row goes, and
 * SharedSQLiteStatement compiles the query once and reuses it.
 */
package com.valnetia.mobilewidget.database.dao;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class GooglePayKeyDeleteAdapter extends SharedSQLiteStatement {
  public GooglePayKeyDeleteAdapter(@NonNull final RoomDatabase database) {
    super(database);
  }

  @Override
  @NonNull
  public String createQuery() {
    return "DELETE FROM GooglePayKeyDaoEntity";
  }
}

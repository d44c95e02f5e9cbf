/*
 * Reusable statement that empties the token table; with no WHERE clause, running it removes every
 * stored row.
 */
package com.valnetia.mobilewidget.database.dao;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class TokenDeleteAdapter extends SharedSQLiteStatement {
  public TokenDeleteAdapter(@NonNull final RoomDatabase database) {
    super(database);
  }

  @Override
  @NonNull
  public String createQuery() {
    return "DELETE FROM TokenDaoEntity";
  }
}

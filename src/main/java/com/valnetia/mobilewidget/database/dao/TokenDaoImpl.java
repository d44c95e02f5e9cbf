/*
 * Bundles the Room database with the token table's insert and delete statements. Both are built
 * once in the constructor and shared through public fields with the callables that take this
 * object.
 */
package com.valnetia.mobilewidget.database.dao;

import androidx.room.RoomDatabase;

import com.valnetia.mobilewidget.database.ValnetiaDatabase;

@SuppressWarnings({"unchecked", "deprecation"})
public final class TokenDaoImpl implements TokenDao {
  public final RoomDatabase database;

  public final TokenInsertAdapter insertionAdapter;

  public final TokenDeleteAdapter deleteAdapter;

  public TokenDaoImpl(ValnetiaDatabase database) {
    this.database = database;
    this.insertionAdapter = new TokenInsertAdapter(database);
    this.deleteAdapter = new TokenDeleteAdapter(database);
  }
}

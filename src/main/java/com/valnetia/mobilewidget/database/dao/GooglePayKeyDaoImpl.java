/*
 * Bundles the Room database with the key table's insert and delete statements. Both are built once
 * in the constructor and shared through public fields with the callables that take this object.
 */
package com.valnetia.mobilewidget.database.dao;

import androidx.room.RoomDatabase;

import com.valnetia.mobilewidget.database.ValnetiaDatabase;

@SuppressWarnings({"unchecked", "deprecation"})
public final class GooglePayKeyDaoImpl implements GooglePayKeyDao {
  public final RoomDatabase database;

  public final GooglePayKeyInsertAdapter insertionAdapter;

  public final GooglePayKeyDeleteAdapter deleteAdapter;

  public GooglePayKeyDaoImpl(ValnetiaDatabase database) {
    this.database = database;
    this.insertionAdapter = new GooglePayKeyInsertAdapter(database);
    this.deleteAdapter = new GooglePayKeyDeleteAdapter(database);
  }
}

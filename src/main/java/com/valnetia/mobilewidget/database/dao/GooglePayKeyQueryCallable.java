/*
 * Runs a prepared query on the DAO's database and turns its first row into a key entity, or
 * returns null when no row comes back.
 */
package com.valnetia.mobilewidget.database.dao;

import android.database.Cursor;

import androidx.annotation.Nullable;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.valnetia.mobilewidget.database.entity.GooglePayKeyDaoEntity;

import java.util.concurrent.Callable;

public final class GooglePayKeyQueryCallable implements Callable<GooglePayKeyDaoEntity> {
  public final GooglePayKeyDaoImpl dao;

  public final RoomSQLiteQuery statement;

  public GooglePayKeyQueryCallable(GooglePayKeyDaoImpl dao, RoomSQLiteQuery statement) {
    this.dao = dao;
    this.statement = statement;
  }

  @Override
  @Nullable
  public GooglePayKeyDaoEntity call() {
    Cursor _cursor = DBUtil.query(dao.database, statement, false, null);
    try {
      // Columns are found by name, so the query must select id, key and expiresAtSeconds; a
      // missing one throws IllegalArgumentException.
      int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
      int _cursorIndexOfExpiresAtSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "expiresAtSeconds");
      GooglePayKeyDaoEntity _result = null;
      // Only the first row is read; any further rows are ignored.
      if(_cursor.moveToFirst()) {
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpKey;
        _tmpKey = _cursor.getString(_cursorIndexOfKey);
        final long _tmpExpiresAtSeconds;
        _tmpExpiresAtSeconds = _cursor.getLong(_cursorIndexOfExpiresAtSeconds);
        _result = new GooglePayKeyDaoEntity(_tmpId,_tmpKey,_tmpExpiresAtSeconds);
      }
      return _result;
    } finally {
      _cursor.close();
      // Releasing the query in finally frees it even when mapping throws, so a query given here
      // must not be run again.
      statement.release();
    }
  }
}

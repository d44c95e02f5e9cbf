/*
 * Reads the first row of a prepared query into a token entity, or returns null when there is none,
 * mapping the columns the same way as the other token query callable. It differs only in cleanup:
 * each call closes its own cursor, while releasing the query is left to finalize.
 */
package com.valnetia.mobilewidget.database.dao;

import android.database.Cursor;

import androidx.annotation.Nullable;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.valnetia.mobilewidget.database.entity.TokenDaoEntity;

import java.util.concurrent.Callable;

public final class TokenQueryCallableWithFinalizer implements Callable<TokenDaoEntity> {
  public final TokenDaoImpl dao;

  public final RoomSQLiteQuery statement;

  public TokenQueryCallableWithFinalizer(TokenDaoImpl dao, RoomSQLiteQuery statement) {
    this.dao = dao;
    this.statement = statement;
  }

  @Override
  @Nullable
  public TokenDaoEntity call() {
    Cursor _cursor = DBUtil.query(dao.database, statement, false, null);
    try {
      // Column indexes are looked up on every call, since each call opens a fresh cursor; a
      // missing column throws IllegalArgumentException.
      int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      int _cursorIndexOfJwt = CursorUtil.getColumnIndexOrThrow(_cursor, "jwt");
      int _cursorIndexOfJwtExpiresAtSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "jwtExpiresAtSeconds");
      int _cursorIndexOfRefreshToken = CursorUtil.getColumnIndexOrThrow(_cursor, "refreshToken");
      int _cursorIndexOfRefreshTokenExpiresAtSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "refreshTokenExpiresAtSeconds");
      int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      TokenDaoEntity _result = null;
      // An empty result skips this block and returns null.
      if(_cursor.moveToFirst()) {
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpJwt;
        _tmpJwt = _cursor.getString(_cursorIndexOfJwt);
        final long _tmpJwtExpiresAtSeconds;
        _tmpJwtExpiresAtSeconds = _cursor.getLong(_cursorIndexOfJwtExpiresAtSeconds);
        final String _tmpRefreshToken;
        _tmpRefreshToken = _cursor.getString(_cursorIndexOfRefreshToken);
        final long _tmpRefreshTokenExpiresAtSeconds;
        _tmpRefreshTokenExpiresAtSeconds = _cursor.getLong(_cursorIndexOfRefreshTokenExpiresAtSeconds);
        final String _tmpUserId;
        // Only the user id is checked for NULL; the other columns are read directly.
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        }
        _result = new TokenDaoEntity(_tmpId,_tmpJwt,_tmpJwtExpiresAtSeconds,_tmpRefreshToken,_tmpRefreshTokenExpiresAtSeconds,_tmpUserId);
      }
      return _result;
    } finally {
      // Only the cursor is closed here; the query stays usable for the next call.
      _cursor.close();
    }
  }

  // The query is reused across calls, so it is only released once this callable is collected.
  @Override
  public void finalize() {
    statement.release();
  }
}

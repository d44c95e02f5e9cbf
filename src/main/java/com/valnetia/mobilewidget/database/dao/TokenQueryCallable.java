/*
 * Runs a prepared query on the token DAO's database and rebuilds a token entity from its first
 * row, or returns null when the result is empty. Column positions are looked up by name before
 * reading. The cursor and the query are both released when the call ends.
 */
package com.valnetia.mobilewidget.database.dao;

import android.database.Cursor;

import androidx.annotation.Nullable;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.valnetia.mobilewidget.database.entity.TokenDaoEntity;

import java.util.concurrent.Callable;

public final class TokenQueryCallable implements Callable<TokenDaoEntity> {
  public final TokenDaoImpl dao;

  public final RoomSQLiteQuery statement;

  public TokenQueryCallable(TokenDaoImpl dao, RoomSQLiteQuery statement) {
    this.dao = dao;
    this.statement = statement;
  }

  @Override
  @Nullable
  public TokenDaoEntity call() {
    Cursor _cursor = DBUtil.query(dao.database, statement, false, null);
    try {
      // A column the query does not select makes getColumnIndexOrThrow throw
      // IllegalArgumentException, so the query must return all six columns.
      int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      int _cursorIndexOfJwt = CursorUtil.getColumnIndexOrThrow(_cursor, "jwt");
      int _cursorIndexOfJwtExpiresAtSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "jwtExpiresAtSeconds");
      int _cursorIndexOfRefreshToken = CursorUtil.getColumnIndexOrThrow(_cursor, "refreshToken");
      int _cursorIndexOfRefreshTokenExpiresAtSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "refreshTokenExpiresAtSeconds");
      int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      TokenDaoEntity _result = null;
      // moveToFirst is false on an empty result, leaving _result null; rows after the first are
      // never read.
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
        // The user id is the only column checked for NULL, matching the one nullable field the
        // insert adapter binds.
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        }
        _result = new TokenDaoEntity(_tmpId,_tmpJwt,_tmpJwtExpiresAtSeconds,_tmpRefreshToken,_tmpRefreshTokenExpiresAtSeconds,_tmpUserId);
      }
      return _result;
    } finally {
      _cursor.close();
      // The query goes back to Room here, so it must not run again after this call.
      statement.release();
    }
  }
}

/*
 * Maps a token entity onto the six placeholders of an insert into the token table, in the column
 * order listed by the query.
 */
package com.valnetia.mobilewidget.database.dao;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.valnetia.mobilewidget.database.entity.TokenDaoEntity;

public final class TokenInsertAdapter extends EntityInsertionAdapter<TokenDaoEntity> {
  public TokenInsertAdapter(@NonNull final RoomDatabase database) {
    super(database);
  }

  @Override
  @NonNull
  public String createQuery() {
    // OR REPLACE overwrites the row with the same id instead of failing.
    return "INSERT OR REPLACE INTO `TokenDaoEntity` (`id`,`jwt`,`jwtExpiresAtSeconds`,`refreshToken`,`refreshTokenExpiresAtSeconds`,`userId`) VALUES (?,?,?,?,?,?)";
  }

  @Override
  public void bind(@NonNull final SupportSQLiteStatement statement,
      @NonNull final TokenDaoEntity entity) {
    statement.bindLong(1, entity.getId());
    // The two tokens are bound without a null branch, so they must be non-null.
    statement.bindString(2, entity.getJwt());
    statement.bindLong(3, entity.getJwtExpiresAtSeconds());
    statement.bindString(4, entity.getRefreshToken());
    statement.bindLong(5, entity.getRefreshTokenExpiresAtSeconds());
    // Only the user id may be null; it is stored as SQL NULL.
    if (entity.getUserId() == null) {
      statement.bindNull(6);
    } else {
      statement.bindString(6, entity.getUserId());
    }
  }
}

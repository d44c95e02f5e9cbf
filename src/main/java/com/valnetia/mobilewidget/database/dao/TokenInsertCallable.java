/*
 * Inserts one token entity inside its own transaction and returns Unit as a Callable with no
 * value.
 */
package com.valnetia.mobilewidget.database.dao;

import androidx.annotation.NonNull;

import com.valnetia.mobilewidget.database.entity.TokenDaoEntity;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class TokenInsertCallable implements Callable<Unit> {
  public final TokenDaoImpl dao;

  public final TokenDaoEntity entity;

  public TokenInsertCallable(TokenDaoImpl dao, TokenDaoEntity entity) {
    this.dao = dao;
    this.entity = entity;
  }

  @Override
  @NonNull
  public Unit call() {
    dao.database.beginTransaction();
    // If insert throws, setTransactionSuccessful is skipped, so endTransaction in finally rolls
    // the insert back.
    try {
      dao.insertionAdapter.insert(entity);
      dao.database.setTransactionSuccessful();
      return Unit.INSTANCE;
    } finally {
      dao.database.endTransaction();
    }
  }
}

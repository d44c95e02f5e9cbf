/*
 * Inserts one key entity in its own transaction and returns Unit, fitting a Callable that produces
 * no value.
 */
package com.valnetia.mobilewidget.database.dao;

import androidx.annotation.NonNull;

import com.valnetia.mobilewidget.database.entity.GooglePayKeyDaoEntity;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class GooglePayKeyInsertCallable implements Callable<Unit> {
  public final GooglePayKeyDaoImpl dao;

  public final GooglePayKeyDaoEntity entity;

  public GooglePayKeyInsertCallable(GooglePayKeyDaoImpl dao,
          GooglePayKeyDaoEntity entity) {
    this.dao = dao;
    this.entity = entity;
  }

  @Override
  @NonNull
  public Unit call() {
    dao.database.beginTransaction();
    // If insert throws, setTransactionSuccessful is skipped, so endTransaction in finally rolls
    // back and the exception propagates.
    try {
      dao.insertionAdapter.insert(entity);
      dao.database.setTransactionSuccessful();
      return Unit.INSTANCE;
    } finally {
      dao.database.endTransaction();
    }
  }
}

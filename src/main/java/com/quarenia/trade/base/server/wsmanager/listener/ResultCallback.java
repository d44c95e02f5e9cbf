/*
 * Generic single-method callback through which a caller receives one result of type T.
 */
package com.quarenia.trade.base.server.wsmanager.listener;

public interface ResultCallback<T> {
    void onResult(T result);
}

package com.quarenia.trade.model.http

import com.quarenia.trade.base.server.http.HttpResult
import io.reactivex.Observable

/**
 * Top-level forms of QuareNiaApiKt.executeSuspend, for callers that import
 * com.quarenia.trade.model.http.executeSuspend: observable.executeSuspend() and
 * executeSuspend(observable) both return the response data or throw ResponseException.
 */
suspend fun <R> Observable<HttpResult<R>>.executeSuspend(): R = QuareNiaApiKt.executeSuspend(this)

@JvmName("executeSuspendOf")
suspend fun <R> executeSuspend(observable: Observable<HttpResult<R>>): R = QuareNiaApiKt.executeSuspend(observable)

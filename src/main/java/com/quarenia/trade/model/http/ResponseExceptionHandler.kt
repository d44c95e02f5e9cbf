/*
 * Coroutine exception handler that forwards ResponseException to a callback, which toasts the
 * message by default; other throwables are silently dropped.
 */
package com.quarenia.trade.model.http

import com.quarenia.uicommon.utils.toast.ToastUtils

import kotlinx.coroutines.CoroutineExceptionHandler

import kotlin.coroutines.CoroutineContext

class ResponseExceptionHandler(private val onException: (ResponseException) -> Unit = {
    ToastUtils.showToast(it.message)
}) : CoroutineExceptionHandler {
    // Uses the standard key so coroutines find this handler in their context.
    override val key: CoroutineContext.Key<*> = CoroutineExceptionHandler

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        if (exception is ResponseException) {
            onException(exception)
        }
    }
}

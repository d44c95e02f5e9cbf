package com.valnetia.mobilewidget.core

import com.valnetia.mobilewidget.WidgetAccess
import kotlinx.coroutines.withContext
import timber.log.Timber

abstract class UseCase {
    val ioScope = WidgetAccess.requireWidget().ioScope

    suspend fun <T> execute(block: suspend () -> T): Outcome<T> {
        // Any Throwable from block or the context switch is logged and returned as ErrorResult.
        return try {
            withContext(ioScope.coroutineContext) { SuccessResult(block()) }
        } catch (throwable: Throwable) {
            Timber.e("USE_CASE_ERROR $throwable ${throwable.stackTraceToString()}")
            ErrorResult(throwable)
        }
    }
}

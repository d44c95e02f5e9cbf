package com.valnetia.mobilewidget.ui.check

/**
 * ErrorHandlerReference
 *
 * A suspend lambda that handles errors emitted from the [TransactionCheckViewModel.errorChannel].
 *
 * Each received exception is passed to [TransactionCheckActivity.onError].
 *
 * @see TransactionCheckActivity.onError
 */
class ErrorHandlerReference(
    private val activity: TransactionCheckActivity
) : suspend (Throwable) -> Unit {

    override suspend fun invoke(e: Throwable) {
        // This runs inside the collecting coroutine, so an exception thrown by onError ends that
        // collection.
        activity.onError(e)
    }
}

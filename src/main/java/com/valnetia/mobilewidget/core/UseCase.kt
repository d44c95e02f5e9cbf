package com.valnetia.mobilewidget.core

import com.valnetia.mobilewidget.WidgetAccess
import com.valnetia.mobilewidget.repository.impl.EmailStateStore
import com.valnetia.mobilewidget.repository.impl.WalletRepository
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.withContext
import timber.log.Timber

abstract class UseCase {
    val ioScope = WidgetAccess.requireWidget().ioScope

    // The stores most use cases work with, read when used.
    /** The signed-in user's tokens. */
    val walletRepository: WalletRepository
        get() = WidgetAccess.requireWidget().repoProvider().walletRepository
    val tokenRepository: WalletRepository
        get() = WidgetAccess.requireWidget().repoProvider().walletRepository

    /** The user's saved cards. */
    val cardsRepository: com.valnetia.mobilewidget.repository.impl.CardsRepository
        get() = WidgetAccess.requireWidget().repoProvider().cardsRepository

    /** The transaction (invoice) the widget works on. */
    val transactionRepository: EmailStateStore
        get() = WidgetAccess.requireWidget().repoProvider().emailStateStore

    suspend fun <T> execute(block: suspend () -> T): Outcome<T> {
        // Any other Throwable from block or the context switch is logged and returned as ErrorResult; cancellation is passed on.
        return try {
            withContext(ioScope.coroutineContext) { SuccessResult(block()) }
        } catch (cancellation: CancellationException) {
            throw cancellation
        } catch (throwable: Throwable) {
            Timber.e("USE_CASE_ERROR $throwable ${throwable.stackTraceToString()}")
            ErrorResult(throwable)
        }
    }
}

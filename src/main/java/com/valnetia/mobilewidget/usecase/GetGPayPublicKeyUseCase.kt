/*
 * Runs the key fetch in the widget's IO scope context and turns any failure other than
 * cancellation into a logged empty result.
 */
package com.valnetia.mobilewidget.usecase

import com.valnetia.mobilewidget.WidgetAccess
import timber.log.Timber
import kotlinx.coroutines.withContext
import kotlinx.coroutines.CancellationException

/** Returns the Google Pay public key, or empty string on failure. */
class GetGPayPublicKeyUseCase {

    /**
     * Resolved at construction, so requireWidget must succeed before this class is created.
     */
    val repository = WidgetAccess.requireWidget().repoProvider().googlePayKeyRepository

    suspend fun fetchPublicKey(): String = try {
        withContext(
            WidgetAccess.requireWidget()
                .ioScope
                .coroutineContext,
            FetchGPayKeyLambda(this),
        )
    } catch (e: CancellationException) {
        // Rethrown so that cancelling the caller still cancels instead of returning an empty key.
        throw e
    } catch (e: Throwable) {
        Timber.e("GetGPayPublicKeyUseCase $e ${e.stackTraceToString()}")
        ""
    }
}

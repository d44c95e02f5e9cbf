/*
 * Fetches a transaction for the given currency pair once a session request is available, stores it
 * in the email state and returns it.
 */
package com.valnetia.mobilewidget.usecase

import com.valnetia.mobilewidget.api.MobileApi
import com.valnetia.mobilewidget.model.response.Transaction
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first

internal class FetchPaymentLambda(
    private val owner: GetVerificationUseCase,
    private val fromCurrency: String,
    private val toCurrency: String,
) {
    suspend fun invoke(): Transaction {
        // Suspends until the session holds a non-null request; only the first one is used, for its
        // sell flag.
        val request = owner.sessionStateHolder.source.filterNotNull().first()
        val req =
            MobileApi.fetchTransaction(
                fromCurrency,
                toCurrency,
                request.isSellCrypto()
            )
        owner.emailStateStore.email.value = req
        return req
    }
}

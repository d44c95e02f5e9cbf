package com.valnetia.mobilewidget.usecase

import com.valnetia.mobilewidget.api.MobileApi
import com.valnetia.mobilewidget.model.response.Transaction
import com.valnetia.mobilewidget.repository.impl.LoadingFlow
import kotlinx.coroutines.flow.first

internal class FetchPaymentLambda(
    private val owner: GetVerificationUseCase,
    private val fromCurrency: String,
    private val toCurrency: String,
) {
    suspend fun invoke(): Transaction {
        // Waits for the first loaded entries state; only its sell flag is used.
        val request = LoadingFlow(owner.historyRepo.entriesState).first()
        val req =
            MobileApi.fetchTransaction(
                fromCurrency,
                toCurrency,
                request.isSellCrypto()
            )
        // Publishes the fetched transaction to the details use case before returning it, so its
        // observers see the same value.
        owner.detailsUseCase.transactionFlow.value = req
        return req
    }
}

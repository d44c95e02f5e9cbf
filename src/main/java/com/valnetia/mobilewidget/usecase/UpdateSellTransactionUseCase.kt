/*
 * Runs a transaction update with a fresh JWT and the first email value, then publishes the
 * resulting transaction to the transaction repository; a gateway timeout from the update is
 * swallowed.
 */
package com.valnetia.mobilewidget.usecase

import com.valnetia.mobilewidget.WidgetAccess
import com.valnetia.mobilewidget.api.ApiException
import com.valnetia.mobilewidget.api.MobileApi
import com.valnetia.mobilewidget.core.UseCase
import com.valnetia.mobilewidget.model.response.Transaction
import com.valnetia.mobilewidget.repository.impl.EmailStateStore
import com.valnetia.mobilewidget.repository.impl.WalletRepository
import kotlinx.coroutines.flow.first

class UpdateSellTransactionUseCase : UseCase() {

    private val apiService = MobileApi
    /**
     * Resolved once, when the use case is constructed, from the widget's repository provider.
     */
    private val sessionRepository: WalletRepository = WidgetAccess.requireWidget().repoProvider().walletRepository

    suspend fun runWithResult(block: (String, String) -> Transaction) {
        // The ticket refresh and the email read sit outside the try, so their failures, gateway
        // timeouts included, reach the caller.
        val currencyFlow = sessionRepository.refreshTickets()
        val accessToken = currencyFlow.jwt
        val emailFlow = transactionRepository.createEmailFlow().first() as String
        try {
            val result: Transaction = block(accessToken, emailFlow)
            transactionRepository.email.value = result
        } catch (timeout: ApiException.Server.GatewayTimeout) {
            // A gateway timeout leaves the stored transaction unchanged.
        }
    }

}

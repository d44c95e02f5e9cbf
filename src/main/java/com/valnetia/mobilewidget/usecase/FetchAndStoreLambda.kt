/*
 * Fetches the transaction for the owner's current invoice, stores it in the owner's transaction
 * state and returns the same object.
 */
package com.valnetia.mobilewidget.usecase

import com.valnetia.mobilewidget.api.ApiRequest
import com.valnetia.mobilewidget.api.ApiUrls
import com.valnetia.mobilewidget.api.HttpMethod
import com.valnetia.mobilewidget.api.MobileApi
import com.valnetia.mobilewidget.model.response.Transaction
import kotlinx.coroutines.flow.first

internal class FetchAndStoreLambda(
    private val owner: InitTrustlySession,
) {
    suspend operator fun invoke(): Transaction {
        val jwt = owner.walletRepository.refreshTickets().jwt
        val invoice = owner.transactionRepository.invoiceFlow().first()
        // The POST carries an empty JSON body and runs through execute(), and
        // MobileApi.fetchTransaction parses the body text. If any step throws, the stored
        // transaction is left unchanged.
        val response = MobileApi.fetchTransaction(
            ApiRequest(
                url = ApiUrls.getTransactionUrl(invoice),
                method = HttpMethod.POST,
                authorization = MobileApi.authorizationHeader(jwt),
                body = MobileApi.emptyJsonBody(),
            ).execute().string(),
            false,
        )
        owner.transactionRepository.transaction.value = response
        return response
    }
}

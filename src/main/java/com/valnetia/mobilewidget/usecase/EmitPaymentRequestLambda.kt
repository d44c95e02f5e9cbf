/*
 * Turns one transaction fetch into a suspend flow-collector block: it calls the resolver's API
 * with the token's JWT, the account name and the save flag, then emits that single Transaction.
 */
package com.valnetia.mobilewidget.usecase

import com.valnetia.mobilewidget.model.response.Token
import com.valnetia.mobilewidget.model.response.Transaction
import kotlinx.coroutines.flow.FlowCollector

class EmitPaymentRequestLambda(
    private val useCase: CountryResolver,
    private val request: Token,
    private val accountName: String,
    private val shouldSave: Boolean
) : suspend (FlowCollector<Transaction>) -> Unit {
    override suspend fun invoke(cycleState: FlowCollector<Transaction>) {
        cycleState.emit(useCase.api.fetchTransaction(request.jwt, accountName, shouldSave))
    }
}

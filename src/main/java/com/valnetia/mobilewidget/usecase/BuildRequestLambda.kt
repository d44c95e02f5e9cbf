/*
 * Logs in through MobileApi with the token's JWT, the quote's request id, the network and whether
 * the quote sells crypto, then emits the returned string as this flow's single value.
 */
package com.valnetia.mobilewidget.usecase

import com.valnetia.mobilewidget.api.MobileApi
import com.valnetia.mobilewidget.model.response.Request
import com.valnetia.mobilewidget.model.response.Token
import kotlinx.coroutines.flow.FlowCollector

internal class BuildRequestLambda(
    private val useCase: CountryResolver,
    private val account: Token,
    private val quote: Request,
    private val network: String,
) {
    suspend fun invoke(collector: FlowCollector<String>) {
        val block = MobileApi.login(
            account.jwt, quote.requestId, network, quote.isSellCrypto()
        )
        collector.emit(block)
    }
}

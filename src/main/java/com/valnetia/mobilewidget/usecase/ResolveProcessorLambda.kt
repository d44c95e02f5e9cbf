/*
 * Asks the backend which payment processor handles the current transaction in the given currency
 * and maps the answer to a TransactionOutcome. It refreshes the token and takes the first
 * transaction from the mapped currencies flow. It then sends a GET for the processor, built from
 * the currency, the payment method code and the invoice id.
 */
package com.valnetia.mobilewidget.usecase

import com.valnetia.mobilewidget.api.ApiRequest
import com.valnetia.mobilewidget.api.ApiUrls
import com.valnetia.mobilewidget.api.HttpMethod
import com.valnetia.mobilewidget.api.MobileApi
import com.valnetia.mobilewidget.model.response.TransactionOutcome
import com.valnetia.mobilewidget.model.response.entity.PaymentProcessorEntity
import com.valnetia.mobilewidget.repository.impl.MappedEmailFlow
import kotlinx.coroutines.flow.first

class ResolveProcessorLambda(
    private val owner: ProfileSettingsUseCase,
    private val currency: String
) {
    suspend fun invoke(): TransactionOutcome {
        val token = owner.userRepository.refreshTickets()
        val jwt = token.jwt
        val transaction = MappedEmailFlow(owner.currencyRepository.currencies).first()
        val processorBody = ApiRequest(
            url = ApiUrls.getPaymentProcessorUrl(
                currency,
                transaction.payment.method.code,
                transaction.invoiceId
            ),
            method = HttpMethod.GET,
            authorization = MobileApi.authorizationHeader(jwt)
        ).executeRequest()
        // Malformed JSON makes decodeFromString throw, and that exception, like any request
        // failure, leaves invoke without a result.
        val dto = MobileApi.json.decodeFromString(
            PaymentProcessorEntity.serializer(),
            processorBody.string()
        )
        val processorName = dto.id
        // The two fixed ids map to WORLDPAY and BRIDGERPAY, a null id to NONE, and any other id to
        // CHECKOUT.
        return if (processorName == "13832147-b7bc-4c0c-bdd7-20f0f79070ea") {
            TransactionOutcome.WORLDPAY
        } else if (processorName == "e41b44b7-5767-48a8-9c03-78542e85cf6b") {
            TransactionOutcome.BRIDGERPAY
        } else if (processorName == null) {
            TransactionOutcome.NONE
        } else {
            TransactionOutcome.CHECKOUT
        }
    }
}

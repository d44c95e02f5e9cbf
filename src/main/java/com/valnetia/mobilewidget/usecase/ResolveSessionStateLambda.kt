/*
 * Works out the bank-session step for a Trustly payment, or returns null for any other payment. It
 * waits for a stored transaction, then checks the invoice for an existing payment, then checks the
 * loaded bank sessions, and otherwise starts a Trustly session. Each check exits with its own
 * result, so the order decides which one a transaction gets.
 */
package com.valnetia.mobilewidget.usecase

import com.valnetia.mobilewidget.api.ApiRequest
import com.valnetia.mobilewidget.api.ApiUrls
import com.valnetia.mobilewidget.api.HttpMethod
import com.valnetia.mobilewidget.api.MobileApi
import com.valnetia.mobilewidget.model.local.ManualPaymentState
import com.valnetia.mobilewidget.model.local.PaymentProcessing
import com.valnetia.mobilewidget.model.local.PaymentResult
import com.valnetia.mobilewidget.model.local.TrustlyDestinationA
import com.valnetia.mobilewidget.model.response.entity.PaymentByInvoiceResponseEntity
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first

class ResolveSessionStateLambda(
    private val useCase: GetSessionUseCase
) : suspend () -> PaymentResult? {
    override suspend fun invoke(): PaymentResult? {
        // filterNotNull makes this suspend until a transaction is present instead of handling
        // null.
        val transaction = useCase.transactionRepository.transactionState.filterNotNull().first()
        val invoiceId = transaction.invoiceId
        // The token is obtained before the Trustly check, so this runs even when null is returned.
        val token = useCase.tokenRepository.refreshTickets()
        if (!transaction.payment.isTrustly) {
            return null
        }

        val paymentInvoice = ApiRequest(
            url = ApiUrls.getInvoicePaymentUrl(invoiceId),
            method = HttpMethod.GET,
            authorization = MobileApi.authorizationHeader(token.jwt)
        ).executeRequest().let { response ->
            MobileApi.json.decodeFromString(
                PaymentByInvoiceResponseEntity.serializer(),
                response.string()
            )
        }
        // An invoice payment that already exists is being processed
        if (paymentInvoice.id != null && paymentInvoice.status != null) {
            // Both id and status must be non-null here. If either is missing, the flow goes on to
            // the bank sessions.
            return PaymentProcessing(invoiceId)
        }

        // Loading the sessions also stores them in otpStore.history through
        // LoadTrustlyBankSessionsLambda.
        val bankAccounts = useCase.balanceUseCase
            .execute(LoadTrustlyBankSessionsLambda(useCase.balanceUseCase))
            .getOrThrow()
        if (bankAccounts.isNotEmpty()) {
            return ManualPaymentState
        }

        // This is reached only when there is no invoice payment and no bank session. The value
        // returned by the session start is not used.
        useCase.quoteUseCase.execute({ InitTrustlySession(useCase.quoteUseCase, null).invoke() })
            .getOrThrow()
        return TrustlyDestinationA
    }
}

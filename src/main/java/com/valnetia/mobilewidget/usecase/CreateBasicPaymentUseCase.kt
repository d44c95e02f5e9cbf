/*
 * Creates a card checkout payment by collecting a refreshed JWT, the current invoice, the
 * transaction's EUSD flag and an optional device id. It posts these with the card's id and CVC to
 * the checkout create endpoint and maps the reply to a BasicPayment. The call suspends until the
 * transaction state holds a non-null value, so that state must be filled before invoking.
 */
package com.valnetia.mobilewidget.usecase

import com.valnetia.mobilewidget.api.ApiRequest
import com.valnetia.mobilewidget.api.ApiResponseReader
import com.valnetia.mobilewidget.api.ApiUrls
import com.valnetia.mobilewidget.api.HttpMethod
import com.valnetia.mobilewidget.api.MobileApi
import com.valnetia.mobilewidget.core.SuccessResult
import com.valnetia.mobilewidget.core.ValnetiaConstants
import com.valnetia.mobilewidget.model.request.entity.CreateBasicPaymentRequest
import com.valnetia.mobilewidget.model.response.BasicPayment
import com.valnetia.mobilewidget.model.response.CardId
import com.valnetia.mobilewidget.model.response.entity.BasicPaymentEntity
import com.valnetia.mobilewidget.repository.impl.EmailStateStore
import com.valnetia.mobilewidget.repository.impl.WalletRepository
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import okhttp3.RequestBody.Companion.toRequestBody

class CreateBasicPaymentUseCase(
    private val walletRepository: WalletRepository,
    internal val transactionRepository: EmailStateStore,
    private val deviceIdProvider: DeviceIdProvider,
    private val cardId: CardId,
) {
    suspend operator fun invoke(): BasicPayment {
        // The token's jwt is passed to MobileApi.authorizationHeader for the POST below.
        val token = walletRepository.refreshTickets()
        val invoiceFlow = transactionRepository.invoiceFlow()
        // This suspends until a non-null transaction is published, and its EUSD flag chooses the
        // form of the challenge return link.
        val eusd = transactionRepository.transaction.filterNotNull().first().isEusd()
        // Only a successful outcome carries a device id
        val deviceId = (deviceIdProvider.fetchDeviceId() as? SuccessResult<*>)?.value as String?
        val invoice = invoiceFlow.first()
        // The return link is built from the invoice flow's first value and the EUSD flag, so a
        // challenge can lead back to this invoice.
        val redirectBack = ValnetiaConstants.buildInvoiceLink(invoiceFlow.first(), eusd)
        val request = CreateBasicPaymentRequest(
            cardId = cardId.id,
            invoice = invoice,
            challengeReturnUrl = redirectBack,
            cvv = cardId.cvc,
            deviceId = deviceId,
        )
        val json = MobileApi.json
        val responseText = ApiResponseReader.readBody(
            ApiRequest(
                url = ApiUrls.getCheckoutCreateUrl(),
                method = HttpMethod.POST,
                authorization = MobileApi.authorizationHeader(token.jwt),
                body = json.encodeToString(CreateBasicPaymentRequest.serializer(), request).toRequestBody(),
            ),
            json,
        )
        val response = json.decodeFromString(BasicPaymentEntity.serializer(), responseText)
        // invoiceId is taken from the sent request, not the response, and challengeUrl is null
        // when the response has no challenge info.
        return BasicPayment(
            paymentId = response.paymentId,
            invoiceId = request.invoice,
            challengeRequired = response.challengeRequired,
            challengeUrl = response.challengeInfo?.url,
        )
    }
}

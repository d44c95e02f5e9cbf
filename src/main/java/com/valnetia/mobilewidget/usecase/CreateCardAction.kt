/*
 * Registers a new card with the API and returns its id paired with the locally entered cvc. It
 * first refreshes the session token. It then suspends until both the stored transaction and the
 * session state have a non-null value, because the mass-payment flag comes from the first and the
 * operation type from the second. Both values feed the flow string in the POST body. The create
 * URL itself is built without a type or a mass flag.
 */
package com.valnetia.mobilewidget.usecase

import com.valnetia.mobilewidget.api.ApiRequest
import com.valnetia.mobilewidget.api.ApiResponseReader
import com.valnetia.mobilewidget.api.ApiUrls
import com.valnetia.mobilewidget.api.HttpMethod
import com.valnetia.mobilewidget.api.MobileApi
import com.valnetia.mobilewidget.model.request.CardData
import com.valnetia.mobilewidget.model.request.entity.BillingAddressRequest
import com.valnetia.mobilewidget.model.request.entity.CardRequest
import com.valnetia.mobilewidget.model.response.CardId
import com.valnetia.mobilewidget.model.response.OperationType
import com.valnetia.mobilewidget.model.response.entity.CardIdEntity
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.serialization.encodeToString
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Создает карту с указанными данными
 */
internal class CreateCardAction(
    private val dependencies: GetDocumentsUseCase,
    private val input: CardData
) {
    /**
     * Создает новую карту
     * @return Идентификатор созданной карты
     */
    suspend fun execute(): CardId {
        val session = dependencies.walletRepository.refreshTickets().jwt

        val configuration = dependencies.emailStateStore.transaction.filterNotNull().first()
        
        // Массовая выплата определяется режимом выплаты транзакции
        val isMassPayment = configuration.payout.flowType?.let { 
            // Only the exact value mass_pay counts, so a null flow type or any other string yields
            // false.
            payoutMode -> if (payoutMode == "mass_pay") true else false 
        } ?: false
        
        // Suspends until the session state holder emits a non-null value, after the transaction
        // has already been obtained.
        val sessionState = dependencies.sessionStateHolder.source.filterNotNull().first()
        val transactionType = sessionState.flowType
        
        val json = MobileApi.json
        val request = ApiRequest(
            ApiUrls.getCardCreateUrl(null, false),
            HttpMethod.POST,
            MobileApi.authorizationHeader(session),
            json.encodeToString(
                CardRequest(
                    currency = input.currency,
                    card_number = input.cardNumber,
                    expiration_date = input.expiryDate,
                    cardholder_name = input.cardHolder,
                    invoice = input.invoice,
                    billingAddress = BillingAddressRequest(
                        input.billingAddress.country,
                        input.billingAddress.state,
                        input.billingAddress.address,
                        input.billingAddress.city,
                        input.billingAddress.zip
                    ),
                    save = input.save,
                    flow = when {
                        // Mass payment takes precedence over the operation type: a mass-pay
                        // transaction sends payout_masspay even when the session is a crypto
                        // purchase.
                        isMassPayment -> "payout_masspay"
                        else -> when (transactionType) {
                            // Otherwise a crypto purchase is sent as payment and a crypto sale as
                            // payout.
                            OperationType.BUY_CRYPTO -> "payment"
                            OperationType.SELL_CRYPTO -> "payout"
                        }
                    }
                )
            ).toRequestBody()
        )
        // The body text read for the request is decoded as a card id entity, and only its id is
        // used below.
        val response = json.decodeFromString(CardIdEntity.serializer(), ApiResponseReader.readBody(request, json))
        
        // The cvc comes from the input, not from the response: the card service never stores it.
        return CardId(
            id = response.id,
            cvc = input.cvc
        )
    }
}

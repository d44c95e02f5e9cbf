/*
 * Fetches the saved cards for the current session, derives each card's brand, and publishes the
 * list to the cards repository before returning it. The card URL is chosen from the session's
 * operation type and from a mass-payment flag taken from the stored transaction. Both must have a
 * non-null value before the request is sent.
 */
package com.valnetia.mobilewidget.usecase

import com.valnetia.mobilewidget.api.ApiRequest
import com.valnetia.mobilewidget.api.ApiUrls
import com.valnetia.mobilewidget.api.HttpMethod
import com.valnetia.mobilewidget.api.MobileApi
import com.valnetia.mobilewidget.model.response.CardBrand
import com.valnetia.mobilewidget.model.response.Card
import com.valnetia.mobilewidget.model.response.entity.CardEntity
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.serialization.decodeFromString

/**
 * Загружает список карт
 */
internal class LoadCardsAction(private val dependencies: GetDocumentsUseCase) {
    /**
     * Запрашивает список карт из API
     * @return Список карт
     */
    suspend fun execute(): List<Card> {
        val session = dependencies.walletRepository.refreshTickets().jwt
        val state = dependencies.transactionRepository.transaction.filterNotNull().first()

        // Массовая выплата определяется режимом выплаты транзакции
        val isMassPayment = state.payout.flowType == "mass_pay"

        val request = dependencies.sessionStateHolder.source.filterNotNull().first()
        val type = request.flowType
        
        val response = ApiRequest(
            ApiUrls.getCardCreateUrl(type, isMassPayment),
            HttpMethod.GET,
            MobileApi.authorizationHeader(session)
        ).executeRequest()
        val json = MobileApi.json
        // The whole response body is decoded as a JSON array of card entities.
        val entities = json.decodeFromString<List<CardEntity>>(response.string())
        
        val cards = entities.map { entity ->
            /**
             * Определяем бренд карты по первой цифре номера:
             * 5 или 6 - Mastercard, иначе Visa
             */
            val cardBrandDigit = entity.maskedNumber.firstOrNull()
            // A masked number starting with 4, or an empty one whose first character is null,
            // falls through to Visa.
            val brand = when (cardBrandDigit) {
                '5', '6' -> CardBrand.MASTERCARD
                else -> CardBrand.VISA
            }
            
            // The arguments are positional, so their order must match the card model's parameters.
            Card(
                entity.maskedNumber,
                entity.holderName,
                entity.id,
                entity.expirationDate,
                entity.status,
                entity.expired,
                brand
            )
        }
        
        // Observers of the cards state receive the same list that the caller gets.
        dependencies.cardsRepository.cards.value = cards
        return cards
    }
}

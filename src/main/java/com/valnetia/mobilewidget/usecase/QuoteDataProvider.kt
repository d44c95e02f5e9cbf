/*
 * Builds quote data for requests from widget repositories. The quote comes from the live value, or
 * from the cached one when the live value is null, and is combined with the chosen payment method
 * and source currency.
 */
package com.valnetia.mobilewidget.usecase

import com.valnetia.mobilewidget.WidgetAccess
import com.valnetia.mobilewidget.model.request.QuoteData
import com.valnetia.mobilewidget.model.request.QuoteDirection
import com.valnetia.mobilewidget.model.response.Quote
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first

class QuoteDataProvider {
    /**
     * Construction calls WidgetAccess.requireWidget() three times, so the widget must be available
     * when an instance is created.
     */
    private val quoteRepository = WidgetAccess.requireWidget().repoProvider().quoteRepository
    private val responseRepository = WidgetAccess.requireWidget().repoProvider().paymentMethodRepository
    private val currencyRepository = WidgetAccess.requireWidget().repoProvider().currencyRepository

    suspend fun loadQuoteResponse(): Quote? =
        quoteRepository.quote.asStateFlow().first() ?: quoteRepository.cachedQuote.asStateFlow().first()

    suspend fun buildQuoteData(): QuoteData? {
        val quote = loadQuoteResponse() ?: return null
        val baseId = responseRepository.paymentMethodState.first()?.paymentMethod
        val selected = currencyRepository.fromCurrency.first()
        // For example, with a selected source currency of EUR and a quote from USD,
        // currencyCodeFrom is EUR. isReceivedAmount is true only for direction TO.
        return QuoteData(
            currencyCodeFrom = selected?.currencyCode ?: quote.currencyCodeFrom,
            amount = quote.requestedAmount.amount,
            currencyCodeTo = quote.currencyCodeTo,
            directionChange = quote.requestedAmountType,
            isReceivedAmount = quote.direction == QuoteDirection.TO,
            paymentMethod = baseId,
        )
    }

    suspend fun attachComment(): QuoteData? {
        var data = quoteRepository.quoteData.asStateFlow().first()
        val comment = quoteRepository.comment.first().takeUnless { it.isNullOrBlank() }
        if (data == null) {
            data = buildQuoteData()
        }
        // Stored quote data is preferred over freshly built data. A null or blank comment gives
        // promoCode null, replacing any promo code already present.
        return data?.copy(promoCode = comment)
    }
}

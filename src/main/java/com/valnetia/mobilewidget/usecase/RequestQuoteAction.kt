package com.valnetia.mobilewidget.usecase

import com.valnetia.mobilewidget.model.request.QuoteData

/** Выполняет API запрос для получения квоты */
internal class RequestQuoteAction(
    private val useCase: WidgetUseCase,
    private val quote: QuoteData,
    private val currency: String
) {
    /**
     * Процессит API запрос для получения квоты
     * @return String с информацией о квоте
     */
    suspend fun execute(): String {
        // Tickets are not refreshed here. With no current tickets the session is null, and null is
        // passed to fetchQuote.
        val session = useCase.userRepository.currentTickets()?.jwt
        val apiResult = useCase.apiService
        val flow = useCase.widgetRepository.quoteState
        // The quote state is updated before the request, so it changes even if fetchQuote throws.
        flow.update(quote)
        
        return apiResult.fetchQuote(currency, quote, session)
    }
}

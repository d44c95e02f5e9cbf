/*
 * Produces a new quote along one of two paths and stores it in one of paymentRepository's quote
 * flows. The plain fetch path clears both method fields from the request data, saves that payload
 * as quoteData and calls fetchQuote. The refresh path posts the quote id, request id and selected
 * method to the buy or sell refresh endpoint and maps the reply. All inputs come from the
 * QuoteUseCase passed in.
 */
package com.valnetia.mobilewidget.usecase

import com.valnetia.mobilewidget.api.ApiRequest
import com.valnetia.mobilewidget.api.ApiResponseReader
import com.valnetia.mobilewidget.api.ApiUrls
import com.valnetia.mobilewidget.api.HttpMethod
import com.valnetia.mobilewidget.api.MobileApi
import com.valnetia.mobilewidget.model.ModelMapper
import com.valnetia.mobilewidget.model.request.entity.RefreshPaymentMethodData
import com.valnetia.mobilewidget.model.response.OperationType
import com.valnetia.mobilewidget.model.response.entity.QuoteEntity
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Refreshes the quote. The result is published as the current quote when [isRefresh]
 * is set, otherwise as the initial quote.
 */
class RefreshQuoteLambda(
    val useCase: QuoteUseCase,
    val isRefresh: Boolean,
) : suspend () -> Unit {
    override suspend fun invoke() {
        // filterNotNull().first() suspends until source holds a non-null value.
        val quote = useCase.quoteRepository.source.filterNotNull().first().requestId
        // A null result from attachComment stops the refresh with IllegalArgumentException before
        // any network call.
        val requestData = useCase.converter.attachComment()
            ?: throw IllegalArgumentException("Can't refresh quote if there no quote")
        val operationType = useCase.quoteRepository.source.filterNotNull().first().flowType
        // Only the quote flow is checked here, not cachedQuote.
        val hasQuote = useCase.paymentRepository.quote.asStateFlow().first() != null
        // The token may be null, and it is passed to fetchQuote as is.
        val accessToken = useCase.paymentMethodRepository.getToken()?.jwt

        // With the screen open and a quote present, the refresh path runs. With the screen closed,
        // or with no quote, the full fetch runs.
        val newQuote = if (!useCase.isQuoteScreenOpen() || !hasQuote) {
            // copy keeps every other field of requestData. The payload is stored in quoteData
            // before the request is sent.
            val payload = requestData.copy(paymentMethod = null, payoutMethod = null)
            useCase.paymentRepository.quoteData.value = payload
            useCase.apiClient.fetchQuote(quote, payload, accessToken)
        } else {
            // hasQuote is true on this path, so awaitResult reads the quote flow. requireNotNull
            // fails only if that quote's id is null.
            val quoteId = useCase.awaitResult()
            val currentPaymentId = useCase.getSelectedPaymentMethodId()
            val baseData = RefreshPaymentMethodData(requireNotNull(quoteId), quote)
            // These when expressions cover each OperationType value, so a new value will not
            // compile here until it gets its own branches.
            val refreshData = when (operationType) {
                OperationType.BUY_CRYPTO -> baseData.copy(paymentMethod = currentPaymentId)
                OperationType.SELL_CRYPTO -> baseData.copy(payoutMethod = currentPaymentId)
            }
            val endpoint = when (operationType) {
                OperationType.BUY_CRYPTO -> ApiUrls.getRefreshPaymentMethodsUrl()
                OperationType.SELL_CRYPTO -> ApiUrls.getRefreshPayoutMethodsUrl()
            }
            val json = MobileApi.json
            val body = json.encodeToString(RefreshPaymentMethodData.serializer(), refreshData).toRequestBody()
            // This request gets no authorization argument. accessToken is used only on the
            // fetchQuote path.
            val response = ApiResponseReader.readBody(ApiRequest(endpoint, HttpMethod.POST, body = body), json)
            val responseEntity = json.decodeFromString(QuoteEntity.serializer(), response)
            ModelMapper.mapQuote(responseEntity)
        }

        if (isRefresh) {
            useCase.paymentRepository.quote.value = newQuote
        } else {
            useCase.paymentRepository.cachedQuote.value = newQuote
        }
    }
}

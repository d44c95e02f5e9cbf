/*
 * Loads the payment methods for the current widget request and currency pair, then reconciles the
 * selected method with them. It waits for the request and both currencies, picks the sell or buy
 * pair URL by flow type, GETs it with the stored JWT when one exists, and maps the decoded
 * entities into PaymentMethod2 values. The result is published to the store's methodsState, and
 * the pending and loading selections are then either kept or reset to the method named by the
 * request.
 */
package com.valnetia.mobilewidget.usecase

import com.valnetia.mobilewidget.api.ApiRequest
import com.valnetia.mobilewidget.api.ApiUrls
import com.valnetia.mobilewidget.api.HttpMethod
import com.valnetia.mobilewidget.api.MobileApi
import com.valnetia.mobilewidget.model.response.MethodsResponse
import com.valnetia.mobilewidget.model.response.PaymentMethodAmount
import com.valnetia.mobilewidget.model.response.OperationType
import com.valnetia.mobilewidget.model.response.PaymentMethodFees
import com.valnetia.mobilewidget.model.response.PaymentMethod2
import com.valnetia.mobilewidget.model.response.entity.PaymentMethodsDataEntity
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.serialization.decodeFromString

class PaymentMethodsLoadLambda(
    private val useCase: PaymentMethodsUseCase,
) : suspend () -> MethodsResponse {
    override suspend operator fun invoke(): MethodsResponse {
        // request and selected currencies
        val request = useCase.requestRepository.request.first()
        // filterNotNull makes this suspend until a currency has been chosen on each side.
        val fromCurrency = useCase.paymentMethodsRepository.fromCurrency.filterNotNull().first()
        val toCurrency = useCase.paymentMethodsRepository.toCurrency.filterNotNull().first()
        // token
        val token = useCase.accountRepository.getToken()
        // With no stored token the authorization header is null.
        val jwt = token?.jwt
        // url
        val url = if (request.flowType == OperationType.SELL_CRYPTO) {
            // Only SELL_CRYPTO uses the sell endpoint; every other flow type goes to the buy
            // endpoint.
            ApiUrls.getSellCryptoPairUrl(request.requestId, fromCurrency.currencyCode, toCurrency.currencyCode)
        } else {
            ApiUrls.getBuyCryptoPairUrl(request.requestId, fromCurrency.currencyCode, toCurrency.currencyCode)
        }
        // http
        val response = ApiRequest(
            url = url,
            method = HttpMethod.GET,
            authorization = jwt?.let { MobileApi.authorizationHeader(it) },
        ).executeRequest()
        val body = response.string()
        val dto = MobileApi.json.decodeFromString<PaymentMethodsDataEntity>(body)
        // Built as an ArrayList because containsSamePaymentMethod requires that type for
        // result.methods.
        val methods = dto.data.mapTo(ArrayList(dto.data.size)) { item ->
            PaymentMethod2(
                paymentMethod = item.paymentMethod,
                displayName = item.displayName,
                icon = item.icon,
                iconUrl = item.iconUrl,
                minAmount = PaymentMethodAmount(
                    amount = item.minAmount.amount,
                    currencyCode = item.minAmount.currencyCode,
                ),
                maxAmount = PaymentMethodAmount(
                    amount = item.maxAmount.amount,
                    currencyCode = item.maxAmount.currencyCode,
                ),
                fees = PaymentMethodFees(
                    amount = item.fees.amount,
                    isPercent = item.fees.isPercent,
                ),
                labels = ArrayList(item.labels.map { it.label }),
            )
        }
        val result = MethodsResponse(methods = methods)
        // Published on every path, including the early return below.
        useCase.paymentMethodsStore.methodsState.value = result
        // keep the current selection while it is still among the loaded methods
        if (useCase.paymentMethodsStore.pendingState.first() != null &&
            !useCase.containsSamePaymentMethod(result.methods)
        ) {
            // Reached when a pending method exists and the loading method's id is still in the new
            // list, so both selections stay as they are.
            return result
        }
        // Otherwise whatever findPaymentMethod returns for the request's payment method is written
        // to both the pending and the loading state.
        val method = useCase.paymentMethodsStore.findPaymentMethod(request.paymentMethod)
        useCase.paymentMethodsStore.pendingState.value = method
        useCase.paymentMethodsStore.loadingState.value = method
        return result
    }
}

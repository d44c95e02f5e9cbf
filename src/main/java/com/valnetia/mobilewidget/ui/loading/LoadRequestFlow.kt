/*
 * Loads a payment request, either by id over HTTP or by invoice id through the order status use
 * case. It then stores the request in the repository, loads its widget config, and emits both as
 * one success state on the view model's loading state. Any failure other than cancellation is
 * emitted there as an error state instead.
 */
package com.valnetia.mobilewidget.ui.loading

import com.valnetia.mobilewidget.api.ApiRequest
import com.valnetia.mobilewidget.api.ApiUrls
import com.valnetia.mobilewidget.api.HttpMethod
import com.valnetia.mobilewidget.api.MobileApi
import com.valnetia.mobilewidget.core.UiStateError
import com.valnetia.mobilewidget.core.UiStateSuccess
import com.valnetia.mobilewidget.model.ModelMapper
import com.valnetia.mobilewidget.model.response.entity.RequestEntity
import com.valnetia.mobilewidget.model.response.entity.tryGetWallets
import org.json.JSONObject
import kotlin.coroutines.cancellation.CancellationException

internal class LoadRequestFlow(
    private val source: LoadingState,
    private val viewModel: LoadingViewModel,
) {
    suspend operator fun invoke() {
        try {
            val request = when (source) {
                is RemoteRequestSource -> {
                    // Fetch the request by id and map it together with its wallets
                    val body = ApiRequest(
                        ApiUrls.getRequestUrl(source.requestId),
                        HttpMethod.GET
                    ).executeRequest().string()
                    // The same body is parsed twice: once as a RequestEntity and once as raw JSON,
                    // to pull out the wallets.
                    ModelMapper.mapRequest(
                        requestResponse = MobileApi.json.decodeFromString<RequestEntity>(body),
                        walletsResponse = JSONObject(body).tryGetWallets(),
                    )
                }

                is WithInvoice -> {
                    viewModel.getOrderStatusUseCase.loadRequestByInvoice(source.invoiceId)
                }

                else -> throw NoWhenBranchMatchedException()
            }

            // The repository gets the request before the config loads, so it keeps it even if the
            // config load then fails.
            viewModel.repository.source.value = request
            val config = with(viewModel.checkStatusUseCase) { request.loadWidgetConfig() }
            viewModel.loadingState.emit(UiStateSuccess(RequestWithConfig(request, config)))
        } catch (cancellation: CancellationException) {
            throw cancellation
        } catch (error: Throwable) {
            viewModel.loadingState.emit(UiStateError(error))
        }
    }
}

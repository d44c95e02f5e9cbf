package com.valnetia.mobilewidget.usecase

import com.valnetia.mobilewidget.api.ApiRequest
import com.valnetia.mobilewidget.api.ApiUrls
import com.valnetia.mobilewidget.api.HttpMethod
import com.valnetia.mobilewidget.api.MobileApi
import kotlinx.coroutines.flow.first

class ResetStateLambda(private val owner: WidgetCloseUseCase) {
    suspend fun invoke() {
        // Logout failures are ignored; local state is cleared regardless.
        try {
            val token = owner.sessionRepository.loadingFlow.first()
            // Without a stored token no logout call is made, but the clearing below still runs.
            if (token != null) {
                val jwt = token.jwt
                ApiRequest(
                    url = ApiUrls.getLogoutUrl(),
                    method = HttpMethod.POST,
                    authorization = MobileApi.authorizationHeader(jwt),
                    body = MobileApi.emptyJsonBody()
                ).executeRequest()
            }
        } catch (e: Throwable) {
        }

        owner.orderRepository.clearSession()
        owner.transferRepository.clearSession()
        owner.sessionRepository.clearSession()
        owner.balanceRepository.clearEmail()
        owner.priceRepository.deleteAll()
        // Set only after every clear call has returned, so anything reacting to the close sees the
        // stores already emptied.
        owner.widgetShouldClose.value = true
    }
}

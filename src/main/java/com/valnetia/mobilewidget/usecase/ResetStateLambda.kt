/*
 * Logs the user out on the server when a token is stored, then clears the order, transfer, token,
 * email and price state and finally flags the widget to close.
 */
package com.valnetia.mobilewidget.usecase

import com.valnetia.mobilewidget.api.ApiRequest
import com.valnetia.mobilewidget.api.ApiUrls
import com.valnetia.mobilewidget.api.HttpMethod
import com.valnetia.mobilewidget.api.MobileApi
import com.valnetia.mobilewidget.repository.impl.EmailPrefsRepository
import com.valnetia.mobilewidget.repository.impl.UserPreferencesRepository
import kotlinx.coroutines.flow.first

class ResetStateLambda(private val owner: WidgetCloseUseCase) {
    suspend fun invoke() {
        // Logout failures are ignored; local state is cleared regardless.
        try {
            // The token is read before clearTokens runs below, since the logout call needs its
            // jwt; a null token skips the server call.
            val token = owner.sessionRepository.storedTokenFlow.first()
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
        (owner.transferRepository as UserPreferencesRepository).clearSession()
        owner.sessionRepository.clearTokens()
        (owner.balanceRepository as EmailPrefsRepository).clearEmail()
        owner.priceRepository.clear()
        // Set last, so anything observing widgetShouldClose sees it only after every store above
        // has been cleared.
        owner.widgetShouldClose.value = true
    }
}

package com.valnetia.mobilewidget.usecase

import com.valnetia.mobilewidget.api.ApiException
import kotlinx.coroutines.delay

class RetryOnNetworkErrorLambda(
    private val useCase: CountryResolver
) : suspend (Throwable) -> Boolean {
    /**
     * Returning true asks for another attempt. The delay has already passed by the time it
     * returns.
     */
    override suspend fun invoke(lastError: Throwable): Boolean {
        // Validation and unavailable-currency errors are final; anything else is retried after a delay
        if (lastError is ApiException.Server.Validation || lastError is ApiException.Server.CurrencyNotAvailable) {
            return false
        }
        delay(useCase.retryConfig.retryDelayMillis())
        return true
    }
}

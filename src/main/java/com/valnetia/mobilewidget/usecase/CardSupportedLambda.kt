/*
 * Takes one snapshot each of the token store and the launcher's source, sends a GET to the card
 * URL built from the country code and that source value, and decodes the JSON reply to its support
 * flag.
 */
package com.valnetia.mobilewidget.usecase

import com.valnetia.mobilewidget.api.ApiRequest
import com.valnetia.mobilewidget.ui.CardEventsLauncher
import com.valnetia.mobilewidget.api.ApiUrls
import com.valnetia.mobilewidget.api.HttpMethod
import com.valnetia.mobilewidget.api.MobileApi
import com.valnetia.mobilewidget.model.request.entity.CardSupportedResponse
import com.valnetia.mobilewidget.repository.impl.NullFilteringFlow
import kotlinx.coroutines.flow.first

/** Asks the API whether the card is supported. */
class CardSupportedLambda(
    private val state: CardEventsLauncher,
    private val countryCode: String,
) : suspend () -> Boolean {
    override suspend fun invoke(): Boolean {
        // first() suspends until this flow emits, so the request waits for a token.
        val token = NullFilteringFlow(state.tokenStore.profileFlow).first()
        val parser = state.source.observe().first()
        val request =
            ApiRequest(
                url = ApiUrls.getCardByIdUrl(countryCode, parser),
                method = HttpMethod.GET,
                auth = MobileApi.authorizationHeader(token.jwt),
            )
        val html = request.execute().string()
        // Network and decoding errors are not caught here and reach the caller.
        return MobileApi.json.decodeFromString(CardSupportedResponse.serializer(), html).support
    }
}

/*
 * Fetches a SumSub access token from the liveness endpoint and bundles it with the user's email, a
 * Locale built from the current language, and the refresh token from the same ticket refresh. The
 * top-level extension below runs this through the use case's execute and returns an Outcome.
 */
package com.valnetia.mobilewidget.usecase

import com.valnetia.mobilewidget.api.ApiRequest
import com.valnetia.mobilewidget.api.ApiUrls
import com.valnetia.mobilewidget.api.HttpMethod
import com.valnetia.mobilewidget.api.MobileApi
import com.valnetia.mobilewidget.model.ModelMapper
import com.valnetia.mobilewidget.model.local.SumSubVerificationState
import com.valnetia.mobilewidget.model.response.SumSubToken
import com.valnetia.mobilewidget.model.response.entity.SumSubTokenEntity
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import java.util.Locale

class SumSubLocaleTokenFetcher(
    private val useCase: GetSettingsUseCase,
) {
    suspend fun execute(): SumSubVerificationState {
        val jwtToken = useCase.walletRepository.refreshTickets()
        // filterNotNull makes this wait until a non-null user has been emitted, and only its email
        // is kept.
        val email = useCase.userPreferencesRepository.userFlow.filterNotNull().first().email
        val languageProvider = useCase.languageManager
        // The Locale is built from the language string alone, with no country. For example, "de"
        // becomes Locale("de").
        val locale = Locale(languageProvider.language.first())
        val url = ApiUrls.getLivenessUrl()
        // The GET is authorized with the JWT from the refresh above, and that same refresh
        // supplies the refresh token returned in the state.
        val body = ApiRequest(url, HttpMethod.GET, MobileApi.authorizationHeader(jwtToken.jwt)).executeRequest()
        val raw = body.string()
        // The raw response text must match SumSubTokenEntity; its three fields are copied into the
        // SumSubToken.
        val entity = MobileApi.json.decodeFromString(SumSubTokenEntity.serializer(), raw)
        ModelMapper.isoFormatter
        val token = SumSubToken(entity.accessToken, entity.apiUrl, entity.levelName)
        return SumSubVerificationState(
            token,
            email,
            locale,
            jwtToken.refreshToken,
        )
    }
}

/**
 * The SumSub access token for the user's verification, with the user's email and locale, as an
 * outcome (a failure is returned, not thrown).
 */
suspend fun GetSettingsUseCase.fetchSumSubLocaleToken(): com.valnetia.mobilewidget.core.Outcome<SumSubVerificationState> =
    execute { SumSubLocaleTokenFetcher(this).execute() }

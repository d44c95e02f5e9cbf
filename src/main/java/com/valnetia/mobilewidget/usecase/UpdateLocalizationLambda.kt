/*
 * Waits for the first non-null request from the wallet repository, then loads localization for its
 * locale code and the language given at construction.
 */
package com.valnetia.mobilewidget.usecase

import com.valnetia.mobilewidget.model.response.Request
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first

/** Loads the localization for the response's locale code and the given language. */
class UpdateLocalizationLambda(private val parent: UpdateLocalizationUseCase, private val languageCode: String) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // filterNotNull makes this suspend while the state holds null, rather than fail.
        val request: Request = parent.walletRepository.state.filterNotNull().first()
        parent.localizationRepository.loadLocalization(request.localeCode, languageCode)
    }
}

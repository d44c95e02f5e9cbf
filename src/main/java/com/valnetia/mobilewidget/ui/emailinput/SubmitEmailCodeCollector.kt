/*
 * Validates an address, emits loading, and builds an EmailConfirmation from the current language
 * and the stored request. It then runs one of two use cases and emits the mapped UiState. Only the
 * first value of each flow is read, so later updates don't change a submission already underway.
 * On success, the result data is posted to emailText before the state is emitted.
 */
package com.valnetia.mobilewidget.ui.emailinput

import com.valnetia.mobilewidget.core.UiStateError
import com.valnetia.mobilewidget.core.LoadingUiState
import com.valnetia.mobilewidget.core.UiState
import com.valnetia.mobilewidget.core.UiStateMapper
import com.valnetia.mobilewidget.core.UiStateSuccess
import com.valnetia.mobilewidget.core.errors.LocalizedException
import com.valnetia.mobilewidget.model.request.EmailConfirmation
import com.valnetia.mobilewidget.usecase.CreateOtpSessionLambda
import com.valnetia.mobilewidget.usecase.SaveSessionLambda
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first

class SubmitEmailCodeCollector(private val viewModel: EmailInputViewModel) {

    suspend operator fun invoke(collector: FlowCollector<UiState>, email: String) {
        // A blank or malformed address is rejected before any request is made
        when {
            // For example, "   " fails isBlank and "user@" fails the EMAIL_ADDRESS pattern; both
            // yield an error with no loading state first.
            email.isBlank() || !android.util.Patterns.EMAIL_ADDRESS.matcher(email).matches() -> {
                collector.emit(UiStateError(LocalizedException()))
                return
            }

            else -> collector.emit(LoadingUiState.instance)
        }
        val languageManager = viewModel.languageManager
        // first() suspends until the language flow emits once, then stops collecting.
        val locale = languageManager.language.first()
        // Inside run, themeId, requestId and productId come from the first stored request; the
        // constructor arguments are positional.
        val payload = viewModel.repository.request.first().run {
            EmailConfirmation(
                email,
                locale,
                themeId,
                requestId,
                productId
            )
        }

        // The use case depends on whether the address equals the stored email text
        val result = when {
            (email == viewModel.emailText.currentValue) ->
                viewModel.submitEmailUseCase.execute(
                    { SaveSessionLambda(
                        viewModel.submitEmailUseCase,
                        payload
                    ).invoke() }
                )

            else ->
                viewModel.validateEmailUseCase.execute(
                    { CreateOtpSessionLambda(
                        viewModel.validateEmailUseCase,
                        payload
                    ).invoke() }
                )
        }.run(UiStateMapper::toUiState)
        // Only a success updates emailText; an error leaves it as it was, so the next submission
        // chooses its branch as before.
        when (result) {
            is UiStateSuccess -> viewModel.emailText.postValue(result.data)
            else -> Unit
        }

        // The collector receives the result after emailText has been updated.
        collector.emit(result)
    }
}

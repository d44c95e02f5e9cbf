/*
 * Emits loading, reads the first user value from the settings repository, loads payment methods,
 * and emits them after applySelection has combined them with the user's verified flag.
 */
package com.valnetia.mobilewidget.ui.payments.card_method

import com.valnetia.mobilewidget.repository.impl.UserPreferencesRepository
import com.valnetia.mobilewidget.core.LoadingUiState
import com.valnetia.mobilewidget.core.UiState
import com.valnetia.mobilewidget.core.toUiState
import com.valnetia.mobilewidget.repository.SettingsRepository
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first

internal class UserVerifiedFlowMapper(
    private val userRepository: SettingsRepository,
    private val cardViewModel: PaymentMethodViewModel
) {

    suspend fun invoke(flowCollector: FlowCollector<UiState>) {
        flowCollector.emit(LoadingUiState.instance)
        // Requires the repository to be a UserPreferencesRepository. first() suspends until
        // userFlow produces a value.
        val user = (userRepository as UserPreferencesRepository).userFlow.first()
        // A missing user counts as not verified.
        val isVerified = user?.verified ?: false
        val result = cardViewModel.loadMethods()
        flowCollector.emit(cardViewModel.applySelection(result, isVerified).toUiState())
    }
}

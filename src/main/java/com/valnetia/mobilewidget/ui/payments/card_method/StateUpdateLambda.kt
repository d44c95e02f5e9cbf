/*
 * Suspending action that loads the Google Pay public key and stores it as the view model's
 * selected card state.
 */
package com.valnetia.mobilewidget.ui.payments.card_method

import com.valnetia.mobilewidget.usecase.GetGPayPublicKeyUseCase
import kotlinx.coroutines.CoroutineScope

class StateUpdateLambda(
    private val viewModel: CardMethodViewModel,
    private val useCase: GetGPayPublicKeyUseCase
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The assignment happens only after fetchPublicKey returns.
        viewModel.selectedCardState.value = useCase.fetchPublicKey()
    }
}

/*
 * Clears the stored bank-session state to null, then emits null on liveState.
 */
package com.valnetia.mobilewidget.ui.trustly

class ClearStateLambda(private val viewModel: TrustlyViewModel) {
    suspend operator fun invoke() {
        viewModel.bankSessionRepository.state.value = null
        viewModel.liveState.emit(null)
    }
}

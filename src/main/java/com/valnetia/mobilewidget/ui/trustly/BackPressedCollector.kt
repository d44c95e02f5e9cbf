/*
 * Reacts to a back press by asking the transaction view model to handle it, then suspends until
 * the first close event arrives and cancels the scope it was given. The view model work runs in
 * its own scope, not in the scope that gets cancelled.
 */
package com.valnetia.mobilewidget.ui.trustly

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class BackPressedCollector(
    private val holder: SelectYourBankFragment,
    private val scope: CoroutineScope,
) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        handleBackPressed()
    }

    private suspend fun handleBackPressed() {
        val viewModel = holder.transactionViewModel
        viewModel.viewModelScope.launch {
            viewModel.onBackPressed()
        }
        // Wait for the first close event before cancelling the collecting scope
        CloseEventFlow(holder.transactionViewModel.closeEvents).first()
        scope.cancel()
    }
}

package com.valnetia.mobilewidget.ui.trustly

import android.view.View
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * Handles "Pay" button click.
 *
 * Same coroutine pattern as AddActionHandler.
 */
internal class PayActionHandler(
    private val fragment: TrustlyFragment
) : Function0<Unit> {

    /**
     * Returns right after launching. The view is hidden before PayLambda runs, and a null binding
     * skips only the hiding.
     */
    override fun invoke() {

        // hide the root view
        fragment.binding?.let {
            it.root.visibility = View.GONE
        }

        val viewModel =
            fragment.viewModel

        // coroutine within ViewModel scope
        // Pays with the selected bank: its session is started (FetchAndEmitTransform).
        viewModel.viewModelScope.launch { viewModel.events.emit(viewModel.stateFlow.value) }
    }
}

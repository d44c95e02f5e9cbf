package com.valnetia.mobilewidget.ui.trustly

import android.view.View
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * Handles "Add" button click.
 */
internal class AddActionHandler(
    private val fragment: TrustlyFragment
) : Function0<Unit> {

    override fun invoke() {

        // hide the root view
        fragment.binding?.let {
            it.root.visibility = View.GONE
        }

        // The launched coroutine belongs to the ViewModel scope, so it outlives the view and is
        // cancelled only when the ViewModel is cleared.
        val viewModel =
            fragment.viewModel

        // launch coroutine inside ViewModel scope
        // A new bank: a session is started without a bank id (FetchAndEmitTransform).
        viewModel.viewModelScope.launch { viewModel.events.emit(null) }
    }
}

/*
 * Launches a collector in the given scope that passes each formValidState value to
 * ButtonStateUpdater, which then shows or hides the state input.
 */
package com.valnetia.mobilewidget.ui.payments.addcard

import com.valnetia.mobilewidget.databinding.ActivityAddCardBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class ObserveButtonStateLambda(
    private val activity: AddCardActivity,
    private val binding: ActivityAddCardBinding
) {
    /**
     * Each call builds a new ButtonStateUpdater and a separate collection, which stops when scope
     * is cancelled.
     */
    operator fun invoke(scope: CoroutineScope) {
        activity.viewModel().formValidState
            .onEach(ButtonStateUpdater(binding, activity)::invoke)
            .launchIn(scope)
    }
}

/*
 * Suspends while collecting the view model's stateFlow LiveData, turned into a flow by asFlow, and
 * hands each value to an EmailInputForwarder.
 */
package com.valnetia.mobilewidget.ui.emailinput

import androidx.lifecycle.asFlow
import kotlinx.coroutines.CoroutineScope

class EmailInputTextCollector(private val viewModel: EmailInputViewModel) {

    suspend operator fun invoke(coroutineScope: CoroutineScope) {
        viewModel.stateFlow
            .asFlow()
            .collect(EmailInputForwarder(viewModel))
    }
}

/*
 * Suspends while collecting the view model's selection LiveData as a flow, passing each value to a
 * LanguageActionForwarder.
 */
package com.valnetia.mobilewidget.ui.menu.language

import androidx.lifecycle.asFlow

internal class FlowObserverJob(private val viewModel: LanguageViewModel) {

    suspend operator fun invoke() {
        viewModel.selectionLiveData
            .asFlow()
            .collect(LanguageActionForwarder(viewModel))
    }
}

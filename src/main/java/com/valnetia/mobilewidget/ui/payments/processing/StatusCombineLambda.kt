/*
 * Forwards the view model's email flow into a given collector, skipping its first value when the
 * profile has already loaded.
 */
package com.valnetia.mobilewidget.ui.payments.processing

import com.valnetia.mobilewidget.model.response.Transaction
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.emitAll

internal class StatusCombineLambda(private val viewModel: ProcessingViewModel) {

    suspend operator fun invoke(collector: FlowCollector<Transaction?>, profileLoaded: Boolean) {

        // With profileLoaded true, drop(1) skips the first value the flow gives; with false, every
        // value passes through.
        collector.emitAll(viewModel.emailStateStore.emailFlow.drop(if (profileLoaded) 1 else 0))
    }

}

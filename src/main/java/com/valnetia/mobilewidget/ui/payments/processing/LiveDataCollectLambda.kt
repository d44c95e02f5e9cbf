/*
 * Builds a suspending block that turns the view model's liveResult LiveData into a flow and
 * collects it with resultStateCollector.
 */
package com.valnetia.mobilewidget.ui.payments.processing

import androidx.lifecycle.asFlow
import kotlinx.coroutines.CoroutineScope

/**
 * Collect collects the result LiveData from ProcessingViewModel
 */
fun LiveDataCollectLambda(viewModel: ProcessingViewModel): suspend (CoroutineScope) -> Any {
    return {
        (viewModel.liveResult.asFlow().collect(resultStateCollector(viewModel)))
    }
}

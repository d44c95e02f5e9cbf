/*
 * Turns the view model's statusCheckResult LiveData into a flow and hands each value to a
 * CancelCollector wrapped in an InstanceFilterCollector.
 */
package com.valnetia.mobilewidget.ui.payments.processing

import androidx.lifecycle.asFlow

internal class ObserveStatusLambda(private val viewModel: ProcessingViewModel) {

    suspend operator fun invoke() {

        viewModel.statusCheckResult.asFlow().collect(InstanceFilterCollector(CancelCollector(viewModel)))

        return Unit
    }

}

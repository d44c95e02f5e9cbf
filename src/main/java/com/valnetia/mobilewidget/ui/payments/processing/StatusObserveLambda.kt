/*
 * Connects the profile-loaded flag to the email flow and sends each transaction to a
 * PaymentStatusCollector that updates the view model.
 */
package com.valnetia.mobilewidget.ui.payments.processing

import androidx.lifecycle.asFlow
import com.valnetia.mobilewidget.model.response.Transaction
import kotlinx.coroutines.flow.transformLatest

internal class StatusObserveLambda(private val viewModel: ProcessingViewModel) {

    suspend operator fun invoke() {

        // transformLatest cancels the running email collection whenever profileLoaded emits again,
        // and restarts it with the new flag.
        viewModel.profileLoaded.asFlow()
            .transformLatest<Boolean, Transaction?> { StatusCombineLambda(viewModel)(this, it) }
            .collect(PaymentStatusCollector(viewModel = viewModel))

        return Unit
    }

}

/*
 * Maps each GPayEvent to a payment creation result and emits it. CardState goes through
 * rateUseCase with CreateWorldPayPaymentAction on its card. GPayWithReferenceState goes through
 * countriesUseCase with the card and ddcReferenceId. The result is emitted once per event.
 */
package com.valnetia.mobilewidget.ui.payments.processing

import com.valnetia.mobilewidget.api.ApiException
import com.valnetia.mobilewidget.core.ErrorResult
import com.valnetia.mobilewidget.usecase.CreateWorldPayGooglePayPaymentLambda
import com.valnetia.mobilewidget.usecase.CreateWorldPayPaymentAction
import kotlinx.coroutines.flow.FlowCollector

// Runs the payment creation use case matching the event and emits its result
class ProcessingResultMapper(
    private val viewModel: ProcessingViewModel
) : suspend (FlowCollector<Any?>, GPayEvent) -> Unit {
    override suspend operator fun invoke(
        collector: FlowCollector<Any?>,
        state: GPayEvent
    ) {
        // This when is an expression with no else branch, so it must cover every GPayEvent
        // subtype, and a new subtype needs its own branch here.
        val result = when (state) {
            is CardState -> {
                // Errors on this path are emitted exactly as rateUseCase returns them, unlike the
                // reference path below.
                viewModel.rateUseCase.execute(
                    { CreateWorldPayPaymentAction(viewModel.rateUseCase, state.card).execute() }
                )
            }
            is GPayWithReferenceState -> {
                val rawResult = viewModel.countriesUseCase.execute(
                    CreateWorldPayGooglePayPaymentLambda(
                        viewModel.countriesUseCase,
                        state.card,
                        state.ddcReferenceId
                    )
                )
                // Any error here is reported as a Google Pay payment creation error
                if (rawResult is ErrorResult<*>) {
                    // The original error's details are discarded, so downstream code cannot tell
                    // which failure occurred.
                    ErrorResult<Any?>(ApiException.Server.Payment.GPayPaymentCreationError)
                } else {
                    rawResult
                }
            }
        }

        collector.emit(result)
    }
}

/*
 * Maps each CardItem to a payment creation result and emits it unchanged, errors included.
 * CardOnlyPaymentMethod goes through limitsUseCase with CreateBasicPaymentUseCase. GPayCardState
 * goes through currenciesUseCase with CreateGooglePayPaymentLambda.
 */
package com.valnetia.mobilewidget.ui.payments.processing

import com.valnetia.mobilewidget.usecase.CreateBasicPaymentUseCase
import com.valnetia.mobilewidget.usecase.CreateGooglePayPaymentLambda
import kotlinx.coroutines.flow.FlowCollector

// Runs the payment creation use case matching the card state and emits its result
class ProcessingStateMapper(
    private val viewModel: ProcessingViewModel
) : suspend (FlowCollector<Any?>, CardItem) -> Unit {
    override suspend operator fun invoke(
        collector: FlowCollector<Any?>,
        state: CardItem
    ) {
        // With no else branch, this when must cover every CardItem subtype.
        val result = when (state) {
            is CardOnlyPaymentMethod -> {
                // The third argument is always null on this path.
                viewModel.limitsUseCase.execute(
                    CreateBasicPaymentUseCase(viewModel.limitsUseCase, state.card, null)
                )
            }
            is GPayCardState -> {
                viewModel.currenciesUseCase.execute(
                    CreateGooglePayPaymentLambda(viewModel.currenciesUseCase, state.card)
                )
            }
        }
        collector.emit(result)
    }
}

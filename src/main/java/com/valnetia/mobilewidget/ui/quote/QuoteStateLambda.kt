/*
 * Collects the view model's input handler state flow into a LoadingResetCollector and suspends
 * while that collection runs.
 */
package com.valnetia.mobilewidget.ui.quote

internal class QuoteStateLambda(
    private val quoteViewModel: BaseQuoteViewModel
) {

    suspend operator fun invoke() {
        val inputHandler = quoteViewModel
        val inputHandlerImpl = inputHandler.inputHandler
        val stateFlow = inputHandlerImpl.state

        stateFlow.collect(LoadingResetCollector(quoteViewModel))
    }

}

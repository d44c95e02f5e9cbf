package com.valnetia.mobilewidget.ui.payments.bridgerpay

internal class ViewModelCollector(
    private val viewModel: BridgerPayViewModel
) {
    /**
     * This suspends for as long as resultFlow runs, passing each value to
     * BridgerPayEventForwarder.
     */
    suspend fun collect() {
        viewModel.resultFlow.collect(BridgerPayEventForwarder(viewModel))
    }
}

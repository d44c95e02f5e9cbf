/*
 * Runs as a coroutine block that collects the view model's result flow into
 * BridgerPayEventForwarder, suspending for as long as that flow lasts.
 */
package com.valnetia.mobilewidget.ui.payments.bridgerpay

internal class ViewModelCollector(
    private val viewModel: BridgerPayViewModel
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = collect()

    suspend fun collect() {
        viewModel.resultFlow.collect(BridgerPayEventForwarder(viewModel))
    }
}

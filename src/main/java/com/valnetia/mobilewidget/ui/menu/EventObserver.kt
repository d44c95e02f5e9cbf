package com.valnetia.mobilewidget.ui.menu

internal class EventObserver(
    private val viewModel: MenuViewModel,
) {
    /**
     * Suspends until selectionFlow completes, forwarding each value through ActionForwarder.
     */
    suspend fun run() {
        viewModel.selectionFlow.collect(ActionForwarder(viewModel))
    }
}

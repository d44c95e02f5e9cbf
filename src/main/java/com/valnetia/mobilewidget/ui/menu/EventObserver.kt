package com.valnetia.mobilewidget.ui.menu

internal class EventObserver(
    private val viewModel: MenuViewModel,
) {
    /**
     * Suspends until requestResults completes, forwarding each value through ActionForwarder.
     */
    suspend fun run() {
        viewModel.requestResults.collect(ActionForwarder(viewModel))
    }
}

/*
 * Reads the view model's uiEvents channel as a flow and sends each event to a UiEventCollector
 * built on the fragment passed in.
 */
package com.valnetia.mobilewidget.ui.quote

import kotlinx.coroutines.flow.receiveAsFlow

/**
 * 匿名 suspend lambda，对应 uiEvents collect
 */
internal class CollectUiEventsLambda(private val viewModel: com.valnetia.mobilewidget.ui.quote.BaseQuoteFragment) {
    suspend fun invoke() {
        // This call stays suspended while collection runs.
        viewModel.viewModel.uiEvents.receiveAsFlow().collect(com.valnetia.mobilewidget.ui.quote.UiEventCollector(viewModel))
    }
}

/*
 * Collects uiEvents into a QuoteResultCollector, skipping the first emission, and suspends until
 * the flow ends.
 */
package com.valnetia.mobilewidget.ui.quote

import kotlinx.coroutines.flow.drop

class QuoteResultLoop(private val viewModel: BaseQuoteViewModel) {

    suspend operator fun invoke() {
        viewModel.uiEvents.drop(1).collect(QuoteResultCollector(viewModel))
    }
}

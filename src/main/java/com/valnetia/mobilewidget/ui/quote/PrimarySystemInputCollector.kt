/*
 * Collects the fromInput state flow of the fragment's view model in ONLY_SYSTEM_INPUT mode,
 * handing each value to a QuoteFlagEnableCollector.
 */
package com.valnetia.mobilewidget.ui.quote

import com.valnetia.mobilewidget.core.collectStateFlow
import com.valnetia.mobilewidget.core.ui.ConditionMode

class PrimarySystemInputCollector(private val viewModel: BaseQuoteFragment) {
    suspend fun collect() {
        // Suspends for as long as collection runs.
        viewModel.getViewModel().fromInput.collectStateFlow(ConditionMode.ONLY_SYSTEM_INPUT)
            .collect(QuoteFlagEnableCollector(viewModel))
    }
}

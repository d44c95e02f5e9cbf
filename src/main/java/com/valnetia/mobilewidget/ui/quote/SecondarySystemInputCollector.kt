/*
 * Collects the toInput state flow of the fragment's view model in ONLY_SYSTEM_INPUT mode, handing
 * each value to a QuoteFlagSetCollector.
 */
package com.valnetia.mobilewidget.ui.quote

import com.valnetia.mobilewidget.core.collectStateFlow
import com.valnetia.mobilewidget.core.ui.ConditionMode

class SecondarySystemInputCollector(private val viewModel: BaseQuoteFragment) {
    suspend fun collect() {
        viewModel.getViewModel().toInput.collectStateFlow(ConditionMode.ONLY_SYSTEM_INPUT)
            .collect(QuoteFlagSetCollector(viewModel))
    }
}

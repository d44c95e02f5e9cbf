/*
 * Collects the fromInput flow of the fragment's view model in ONLY_USER_INPUT mode and feeds
 * values to a QuoteInputResetCollector.
 */
package com.valnetia.mobilewidget.ui.quote

import com.valnetia.mobilewidget.core.collectStateFlow
import com.valnetia.mobilewidget.core.ui.ConditionMode
import kotlinx.coroutines.flow.drop

class PrimaryUserInputCollector(private val viewModel: BaseQuoteFragment) {
    suspend fun collect() {
        viewModel.getViewModel().fromInput.collectStateFlow(ConditionMode.ONLY_USER_INPUT)
            .drop(1)
            .collect(QuoteInputResetCollector(viewModel))
    }
}

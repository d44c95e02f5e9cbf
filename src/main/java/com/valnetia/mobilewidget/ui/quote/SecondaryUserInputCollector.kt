/*
 * Collects the toInput flow of the fragment's view model in ONLY_USER_INPUT mode and feeds values
 * to a QuoteFlagResetCollector.
 */
package com.valnetia.mobilewidget.ui.quote

import com.valnetia.mobilewidget.core.collectStateFlow
import com.valnetia.mobilewidget.core.ui.ConditionMode
import kotlinx.coroutines.flow.drop

class SecondaryUserInputCollector(private val viewModel: BaseQuoteFragment) {
    suspend fun collect() {
        viewModel.getViewModel().toInput.collectStateFlow(ConditionMode.ONLY_USER_INPUT)
            .drop(1)
            .collect(QuoteFlagResetCollector(viewModel))
    }
}

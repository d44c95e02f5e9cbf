/*
 * Collects the equivalentInput flow of the given BaseQuoteFragment's viewModel, filtered by
 * ConditionMode.ONLY_USER_INPUT, passing each value to a QuoteSecondFlagResetCollector built from
 * that fragment.
 */
package com.valnetia.mobilewidget.ui.quote

import com.valnetia.mobilewidget.core.collectState
import com.valnetia.mobilewidget.core.ui.ConditionMode

class CollectUserInputLambda(private val viewModel: BaseQuoteFragment) {
    suspend fun invoke() {
        launchQuoteDataRefreshJob()
    }

    private suspend fun launchQuoteDataRefreshJob() =
        viewModel.viewModel.equivalentInput.collectState(ConditionMode.ONLY_USER_INPUT)
            .collect(QuoteSecondFlagResetCollector(viewModel))
}

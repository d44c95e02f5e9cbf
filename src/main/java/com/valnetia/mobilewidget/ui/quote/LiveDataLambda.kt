package com.valnetia.mobilewidget.ui.quote

import androidx.lifecycle.asFlow
import kotlinx.coroutines.flow.collect

/**
 * Collects the from-amount LiveData as a flow.
 */
internal class LiveDataLambda(
    private val viewModel: BaseQuoteViewModel,
) {
    suspend operator fun invoke() {
        // asFlow emits the current value first, if one is set, then each change.
        viewModel.fromAmount
            .asFlow()
            .collect()
    }
}

package com.valnetia.mobilewidget.ui.quote

import com.valnetia.mobilewidget.core.collectStateJob
import com.valnetia.mobilewidget.core.ui.ConditionMode

/**
 * Collects the equivalent input changes made only by system input with [ReadyFlagCollector].
 */
internal class SystemInputLambda(
    private val fragment: BaseQuoteFragment,
) {
    suspend operator fun invoke() {
        // Values pass the ONLY_SYSTEM_INPUT condition before ReadyFlagCollector sees any of them.
        fragment.viewModel.equivalentInput
            .collectStateJob(ConditionMode.ONLY_SYSTEM_INPUT)
            .collect(ReadyFlagCollector(fragment))
    }
}

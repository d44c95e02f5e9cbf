package com.valnetia.mobilewidget.ui.check

import kotlinx.coroutines.CoroutineScope

/**
 * ObserveSumSubStateLambda
 *
 * A suspend lambda that collects the `resultFlow` from [CheckStatusViewModel] inside a coroutine scope.
 *
 * Each emitted value is handed to [TransactionResultCollector].
 *
 * @see TransactionResultCollector
 * @see kotlinx.coroutines.flow.collect
 */
class ObserveSumSubStateLambda(private val activity: WebSumSubActivity) : suspend (CoroutineScope) -> Unit {

    /**
     * Collect suspends until resultFlow completes or the coroutine is cancelled, so this lambda
     * keeps running that long.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        activity.viewModel.resultFlow
            .collect(TransactionResultCollector(activity))
    }
}

package com.valnetia.mobilewidget.ui.check

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * ObserveFlowLambda
 *
 * A suspend lambda that observes the `passed` flow from [TransactionCheckViewModel]
 * and delegates handling to [FinishIfNotPassedLambda] within the given coroutine scope.
 *
 * Uses `onEach` and `launchIn` to react to emitted values.
 *
 * @see FinishIfNotPassedLambda
 * @see TransactionCheckViewModel.passed
 * @see launchIn
 */
class ObserveFlowLambda(
    private val activity: TransactionCheckActivity
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // launchIn returns at once. Every emitted value reaches FinishIfNotPassedLambda until
        // scope is cancelled.
        activity.viewModel.passed
            .onEach(FinishIfNotPassedLambda(activity))
            .launchIn(scope)
    }
}

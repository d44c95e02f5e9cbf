package com.valnetia.mobilewidget.ui.check

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow

/**
 * ObserveStateLambda
 *
 * A suspend lambda that observes key channels from the [TransactionCheckViewModel]
 * and delegates their handling to the corresponding references.
 *
 * It listens for:
 * - [ErrorHandlerReference] on [TransactionCheckViewModel.errorChannel]
 * - [ResultHandlerReference] on [TransactionCheckViewModel.events]
 * - [NavigateToMainLambda] on [TransactionCheckViewModel.navigateToMainChannel]
 *
 * Each collection is launched in the given scope via `launchIn`.
 *
 * @property activity The [TransactionCheckActivity] instance that will handle view interactions.
 * @param scope The [CoroutineScope] used to launch the collection of each Flow.
 *
 * @see launchIn
 * @see receiveAsFlow
 * @see ErrorHandlerReference
 * @see ResultHandlerReference
 * @see NavigateToMainLambda
 */
class ObserveStateLambda(
    private val activity: TransactionCheckActivity
) : suspend (CoroutineScope) -> Unit {
    /**
     * launchIn returns at once, so this lambda does not suspend. The three collections run
     * concurrently and stop when scope is cancelled.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        // receiveAsFlow hands each element to exactly one collector, so a second collector on this
        // channel would split the errors between them.
        activity.viewModel.errorChannel
            .receiveAsFlow()
            .onEach(ErrorHandlerReference(activity))
            .launchIn(scope)

        activity.viewModel.events
            .onEach(ResultHandlerReference(activity))
            .launchIn(scope)

        activity.viewModel.navigateToMainChannel
            .receiveAsFlow()
            .onEach(NavigateToMainLambda(activity))
            .launchIn(scope)
    }
}

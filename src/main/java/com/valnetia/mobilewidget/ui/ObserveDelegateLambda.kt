package com.valnetia.mobilewidget.ui

import kotlinx.coroutines.CoroutineScope

internal class ObserveDelegateLambda(
    private val activity: WidgetHostActivity,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // Suspends while stateChanges is collected; each change goes to LoadingCollector.
        activity.viewModel.eventBus.stateChanges
            .collect(LoadingCollector(activity))
    }
}

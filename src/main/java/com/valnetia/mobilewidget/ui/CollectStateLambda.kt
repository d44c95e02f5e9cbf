package com.valnetia.mobilewidget.ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.g

internal class CollectStateLambda(
    private val activity: WidgetHostActivity,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // Each emission of the stay-in-app state is passed on to ResetCollector.
        g.n0(StayInAppFlow(activity.viewModel.value.stayInAppFlow), 1).collect(ResetCollector(activity))
    }
}

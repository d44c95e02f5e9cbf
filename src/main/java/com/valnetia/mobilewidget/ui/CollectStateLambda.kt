/*
 * Waits for the first true value of the view model's stay-in-app flow and hands only that one to a
 * ResetCollector.
 */
package com.valnetia.mobilewidget.ui

import kotlinx.coroutines.flow.filter

import kotlinx.coroutines.flow.take
import kotlinx.coroutines.CoroutineScope


internal class CollectStateLambda(
    private val activity: WidgetHostActivity,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        activity.viewModel.stayInAppFlow.filter { it }.take(1).collect(ResetCollector(activity))
    }
}

/*
 * Feeds the view model's state-delegate events into an ErrorDialogCollector for as long as
 * collection runs.
 */
package com.valnetia.mobilewidget.ui

internal class ActivityBalanceCollector(private val activity: WidgetHostActivity) {
    suspend fun collect() {
        activity.viewModel.stateDelegate.events.collect(ErrorDialogCollector(activity))
    }
}

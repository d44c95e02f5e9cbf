/*
 * Collects the activity view model's exitEvents flow with an ExitActivityCollector built on that
 * activity.
 */
package com.valnetia.mobilewidget.ui.check

class EventFlowObserver(private val activity: WebSumSubActivity) {

    suspend fun collectEvents() = activity.viewModel.exitEvents.collect(ExitActivityCollector(activity))
}

package com.valnetia.mobilewidget.ui

internal class ActivityUpdatesCollector(private val activity: WidgetHostActivity) {
    suspend fun collect() {
        // Only UiStateError updates reach ToastErrorCollector; all others are filtered out.
        activity.viewModel.updates.collect(InstanceFilterCollector(ToastErrorCollector(activity)))
    }
}

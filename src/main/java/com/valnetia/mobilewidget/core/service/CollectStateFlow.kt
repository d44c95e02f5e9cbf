/*
 * Collects the view model's state flow into a ResultLiveDataCollector, suspending meanwhile.
 */
package com.valnetia.mobilewidget.core.service

class CollectStateFlow(private val service: WidgetViewModel) {
    suspend fun run() {
        service.stateFlow.collect(ResultLiveDataCollector(service))
    }
}

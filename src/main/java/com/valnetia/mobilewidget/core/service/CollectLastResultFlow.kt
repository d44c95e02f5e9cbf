/*
 * Collects the view model's last-result flow into a NonNotFoundErrorCollector, suspending
 * meanwhile.
 */
package com.valnetia.mobilewidget.core.service

class CollectLastResultFlow(private val service: WidgetViewModel) {
    suspend fun run() {
        service.lastResultFlow.collect(NonNotFoundErrorCollector(service))
    }
}

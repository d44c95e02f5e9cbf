package com.valnetia.mobilewidget.api.interceptor

import com.valnetia.mobilewidget.ValnetiaSdk
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector that re-runs the SDK setup for the current widget once it receives a value.
 */
object DelayedRefreshCollector : FlowCollector<Boolean> {

    /**
     * Waits 100 ms, then calls the SDK with the current widget's application.
     */
    override suspend fun emit(value: Boolean) {
        // The emitted value is never read; any emission triggers the restore, with a null
        // application when no widget is set.
        delay(100)
        ValnetiaSdk.restore(ValnetiaSdk.widget?.getApplication(), false)
    }
}

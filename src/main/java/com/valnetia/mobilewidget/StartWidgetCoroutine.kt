/*
 * Starts the widget SDK, first waiting for any widget that is already running to stop. When a
 * lifecycle tracker exists, it suspends until the tracker's state flow emits false; first() then
 * cancels collection. It then unregisters the tracker and initializes the SDK from the stored
 * data.
 */
package com.valnetia.mobilewidget

import android.app.Application
import com.valnetia.mobilewidget.core.SiftLifecycleTracker

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow

internal class StartWidgetCoroutine(
    private val application: Application,
    private val initializationData: ValnetiaMobileWidgetInternal.InitializationData,
    private val oneTimeTokenEnabled: Boolean,
) {
    suspend operator fun invoke() {
        (ValnetiaSdk.widget?.widgetAliveObserver() as SiftLifecycleTracker?)?.let { sessionObserver ->
            // Wait until the running widget reports that it is no longer alive.
            flow<Boolean> { sessionObserver.stateFlow.collect(FilteredFlowCollector(this)) }.first()
            sessionObserver.unregister()
        }
        // The one-time token is passed only when enabled; otherwise initialization receives null.
        ValnetiaSdk.initialize(application, initializationData.environment, initializationData.requestId, if (oneTimeTokenEnabled) initializationData.oneTimeToken else null, initializationData.singleUser, initializationData.theme)
    }
}

package com.valnetia.mobilewidget.ui.check

import com.valnetia.mobilewidget.core.UiStateError
import kotlinx.coroutines.flow.FlowCollector

internal class EventFilter(
    private val upstream: FlowCollector<UiStateError>,
) : FlowCollector<Any> {

    /**
     * Forwards only UiStateError values; anything else is dropped.
     */
    override suspend fun emit(value: Any) {
        if (value is UiStateError) upstream.emit(value)
    }
}

package com.valnetia.mobilewidget.ui.check

import com.valnetia.mobilewidget.core.ErrorResult2
import kotlinx.coroutines.flow.FlowCollector

internal class EventFilter(
    private val upstream: FlowCollector<ErrorResult2>,
) : FlowCollector<Any> {

    /**
     * Forwards only ErrorResult2 values; anything else is dropped.
     */
    override suspend fun emit(value: Any) {
        if (value is ErrorResult2) upstream.emit(value)
    }
}

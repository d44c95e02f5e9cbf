package com.valnetia.mobilewidget.ui

import com.valnetia.mobilewidget.core.ErrorResult2
import kotlinx.coroutines.flow.FlowCollector

internal class InstanceFilterCollector(
    private val delegate: FlowCollector<ErrorResult2>
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Values that are not ErrorResult2 are silently dropped.
        if (value is ErrorResult2) delegate.emit(value)
    }
}

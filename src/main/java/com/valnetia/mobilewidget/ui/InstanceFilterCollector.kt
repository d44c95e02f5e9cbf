package com.valnetia.mobilewidget.ui

import com.valnetia.mobilewidget.core.UiStateError
import kotlinx.coroutines.flow.FlowCollector

internal class InstanceFilterCollector(
    private val delegate: FlowCollector<UiStateError>
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Values that are not UiStateError are silently dropped.
        if (value is UiStateError) delegate.emit(value)
    }
}

/*
 * Forwards only UiStateSuccess values from an untyped flow to a typed collector and silently drops
 * every other value.
 */
package com.valnetia.mobilewidget.ui.check

import com.valnetia.mobilewidget.core.UiStateSuccess
import kotlinx.coroutines.flow.FlowCollector

@Suppress("UNCHECKED_CAST")
class InstanceFilterFlow<T> : FlowCollector<Any?> {
    val collector: FlowCollector<T>

    constructor(downstream: FlowCollector<T>) {
        this.collector = downstream
    }

    override suspend fun emit(value: Any?) {
        if (value is UiStateSuccess) {
            // The cast to T is unchecked, so a T that does not fit UiStateSuccess fails only
            // later, where the value is used.
            collector.emit(value as T)
        }
    }
}

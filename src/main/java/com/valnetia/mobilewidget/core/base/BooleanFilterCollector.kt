/*
 * Forwards each true value unchanged to the wrapped collector and returns without suspending on
 * false.
 */
package com.valnetia.mobilewidget.core.base

import kotlinx.coroutines.flow.FlowCollector

/** Passes on only `true` values. */
internal class BooleanFilterCollector(
    private val upstream: FlowCollector<Boolean>
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (value) upstream.emit(value)
    }
}

/*
 * Passes a value downstream only when its integer value, read as a Number, is zero, so 0.7 passes
 * and 1 does not.
 */
package com.valnetia.mobilewidget.ui

import kotlinx.coroutines.flow.FlowCollector

internal class ZeroFilterCollector(
    private val downstream: FlowCollector<Any?>,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if ((value as Number).toInt() == 0) downstream.emit(value)
    }
}

package com.valnetia.mobilewidget.ui.check

import kotlinx.coroutines.flow.FlowCollector

/**
 * ZeroTimeFilterCollector
 *
 * A [FlowCollector] that maps a string flow to a boolean flow.
 *
 * It emits `true` if the string equals `"00:00"` or is `null`,
 * and `false` otherwise. The transformed results are forwarded to the [downstream] collector.
 *
 * @param downstream The [FlowCollector] that consumes the boolean results.
 */
class ZeroTimeFilterCollector(
    private val downstream: FlowCollector<Boolean>
) : FlowCollector<String?> {

    override suspend fun emit(value: String?) {
        // A null time counts as zero, so a missing value maps to true. Only the exact text "00:00"
        // matches, so "0:00" yields false.
        val isZero = value == null || value == "00:00"
        downstream.emit(isZero)
    }
}

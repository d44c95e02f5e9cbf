package com.valnetia.mobilewidget.core

import kotlinx.coroutines.flow.FlowCollector

/**
 * Mapper that converts counter values into tracking flags.
 */
class PositiveCountMapper(private val upstream: FlowCollector<Boolean>) : FlowCollector<Int> {

    /**
     * Forwards to [upstream] whether [value] is greater than zero.
     */
    override suspend fun emit(value: Int) {
        // Zero and negative counts map to false, any positive count to true.
        upstream.emit(value > 0)
    }
}

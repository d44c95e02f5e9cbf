package com.valnetia.mobilewidget.core

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import org.threeten.bp.Duration

/**
 * Flow that emits wall-clock timestamps on an interval defined by [interval].
 */
class TimeTickFlow(
    private val initialDelay: Duration,
    private val interval: Duration
) {

    /**
     * Starts the tick flow and periodically emits the current time in milliseconds.
     */
    suspend operator fun invoke(collector: FlowCollector<Long>) {
        delay(initialDelay.toMillis())
        // Loops until the calling coroutine is cancelled.
        while (true) {
            collector.emit(System.currentTimeMillis())
            // Measured after emit returns, so slow collectors widen the gap.
            delay(interval.toMillis())
        }
    }
}

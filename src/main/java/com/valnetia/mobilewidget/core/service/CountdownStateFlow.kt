/*
 * Turns each upstream tick into a countdown state for one fixed expiry moment. Every emitted Unit
 * recomputes the remaining seconds from the wall clock and forwards either a finished state or a
 * formatted ongoing state downstream.
 */
package com.valnetia.mobilewidget.core.service

import com.valnetia.mobilewidget.core.mapper.ElapsedTimeFormatter
import kotlinx.coroutines.flow.FlowCollector

internal class CountdownStateFlow(
    private val downStream: FlowCollector<ServiceState>,
    private val expiry: org.threeten.bp.ZonedDateTime,
    private val viewModel: TimerViewModel,
    private val idle: Boolean,
    private val fixedPeriod: Boolean,
) : FlowCollector<Unit> {

    override suspend fun emit(value: Unit) {
        // Seconds left until the expiry
        val secondsLeft = org.threeten.bp.Duration.ofSeconds(expiry.toEpochSecond())
            .minus(org.threeten.bp.Duration.ofMillis(System.currentTimeMillis()))
            .seconds
        downStream.emit(
            if (secondsLeft <= 0L) {
                FinishedState(idle, fixedPeriod)
            } else {
                val ist = ElapsedTimeFormatter.formatElapsed(secondsLeft)
                OngoingState(
                    ist,
                    secondsLeft,
                    fixedPeriod
                )
            }
        )
    }
}

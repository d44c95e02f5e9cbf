/*
 * Chooses the state flow that drives the timer for one combination of a transaction and two
 * quotes, then emits everything from that flow into the collector. When every payment method of
 * the chosen quote has an error, the result is a single DoneState. Otherwise the transaction's
 * payout expiry, or the quote's first payment-method expiry, sets the end of a ticker-driven
 * TimeWindowFlow, with now plus zone as the fallback. Each ticker fires at viewModel.interval,
 * starts without delay and runs in the view model's scope context.
 */
package com.valnetia.mobilewidget.core.service

import com.valnetia.mobilewidget.model.response.Quote
import com.valnetia.mobilewidget.model.response.Transaction
import kotlinx.coroutines.channels.ticker
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf

internal class QuoteTimerFlow(
    private val viewModel: TimerViewModel,
    private val zone: org.threeten.bp.Duration,
) {
    suspend operator fun invoke(collector: FlowCollector<Any?>, data: Triple<Transaction?, Quote?, Quote?>) {
        val (quote, acquiring, collection) = data
        // The second quote takes precedence over the third one
        val current = acquiring ?: collection
        // Distinct failing methods are counted, so two errors for the same method out of two
        // methods give 1 versus 2 and no DoneState; null errors compare null with the size and
        // also give false.
        val allMethodsFailed = quote != null && current != null &&
            current.paymentMethodErrors?.map { it.paymentMethod }?.toSet()?.size == current.paymentMethods.size
        val flow: Flow<Any?> = if (allMethodsFailed) {
            // There is an error for every payment method
            flowOf(DoneState)
        } else {
            // Idle is true only when the second quote is present, which is also when it is the
            // quote that drives the countdown.
            val idle = acquiring != null
            val now = org.threeten.bp.ZonedDateTime.now()
            var expiration = current?.paymentMethods?.firstOrNull()?.expiration
            if (expiration != null) {
                val secondsLeft = org.threeten.bp.Duration.ofSeconds(expiration.toEpochSecond())
                    .minus(org.threeten.bp.Duration.ofMillis(System.currentTimeMillis()))
                    .seconds
                // An expiration that has already been reached posts the idle flag to stateLive
                // before the expiration is dropped below.
                if (secondsLeft < 1L) {
                    viewModel.stateLive.postValue(idle)
                }
                // Only an expiration within the next minute is used as the countdown end
                if (1L > secondsLeft || secondsLeft >= 60L) {
                    // For example, 30 s left keeps the expiration, while 0 s or 90 s left clears
                    // it.
                    expiration = null
                }
            }
            when {
                quote != null -> {
                    val currentQuoteDate = quote.payout.amount.expiresAt
                    when {
                        currentQuoteDate == null -> flowOf(IdleState)
                        // A payout expiry more than five seconds away becomes the countdown end; a
                        // nearer or past expiry starts a window of zone length from now instead.
                        currentQuoteDate.minusSeconds(5L).isAfter(now) -> TimeWindowFlow(
                            ticker(viewModel.interval.toMillis(), 0L, viewModel.scope.coroutineContext).consumeAsFlow(),
                            currentQuoteDate,
                            viewModel,
                            false,
                            true
                        )
                        else -> TimeWindowFlow(
                            ticker(viewModel.interval.toMillis(), 0L, viewModel.scope.coroutineContext).consumeAsFlow(),
                            now.plus(zone),
                            viewModel,
                            false,
                            true
                        )
                    }
                }
                current != null -> {
                    // Without a usable expiration the countdown runs for the configured duration
                    val endDate = expiration ?: now.plus(zone)
                    // Unlike the transaction branch, this window carries the idle flag and passes
                    // false as its last argument.
                    TimeWindowFlow(
                        ticker(viewModel.interval.toMillis(), 0L, viewModel.scope.coroutineContext).consumeAsFlow(),
                        endDate,
                        viewModel,
                        idle,
                        false
                    )
                }
                else -> flowOf(DoneState)
            }
        }
        // emitAll suspends until the chosen flow completes.
        collector.emitAll(flow)
    }
}

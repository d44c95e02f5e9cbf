/*
 * Bridges the source into a flow: values delivered through a conditional observer go into a
 * channel and are emitted to the collector until collecting stops. Registration runs on the main
 * dispatcher before the loop, and removal is scheduled there once it exits.
 */
package com.valnetia.mobilewidget.core

import androidx.lifecycle.Observer
import com.valnetia.mobilewidget.core.ui.ConditionMode
import com.valnetia.mobilewidget.core.ui.ConditionalObserver
import com.valnetia.mobilewidget.core.ui.FlaggedValue
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Forwards the source's values to the flow collector and removes the observer once collecting ends.
 */
class CollectStateJob(
    private val source: FlaggedValue,
    private val events: ConditionMode
) {
    suspend operator fun invoke(collector: FlowCollector<Any?>) {
        // Conflated, so a slow collector gets only the newest pending value and trySend never
        // waits for room.
        val channel = Channel<Any?>(Channel.CONFLATED)

        val liveDataObserver = Observer<Any?> { event ->
            channel.trySend(event)
        }

        withContext(Dispatchers.Main.immediate) {
            ObserveForeverAction(
                source,
                ConditionalObserver(
                    source,
                    liveDataObserver,
                    events
                )
            )()
        }

        try {
            for (event in channel) {
                collector.emit(event)
            }
        } finally {
            // Launched outside the collecting coroutine so removal still runs after that coroutine
            // was cancelled.
            GlobalScope.launch(Dispatchers.Main.immediate) {
                RemoveObserverAction(
                    source,
                    liveDataObserver
                )()
            }
        }
    }
}

/*
 * Delivers a value only if no newer emit arrives within the delay; with the 500 ms default, of
 * calls 100 ms apart only the last reaches its collector.
 */
package com.quarenia.trade.utils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class Debouncer {
    private var job: Job? = null

    fun cancel() {
        job?.cancel()
        job = null
    }

    fun <T> emit(
        scope: CoroutineScope = CoroutineScope(Dispatchers.Main),
        data: T,
        delayMs: Long = 500,
        collector: (T) -> Unit
    ) {
        // Cancelling first is what drops the pending value.
        cancel()
        job = scope.launch {
            delay(delayMs)
            collector(data)
        }
    }
}

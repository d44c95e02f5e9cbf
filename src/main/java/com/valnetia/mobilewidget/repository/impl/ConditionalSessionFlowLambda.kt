/*
 * Emits into the collector whether the stored token is null. When enabled, the value follows the
 * stored token flow. When disabled, it emits a single false.
 */
package com.valnetia.mobilewidget.repository.impl

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformLatest

internal class ConditionalSessionFlowLambda(private val repository: TokenStorage) {
    suspend operator fun invoke(collector: FlowCollector<Boolean>, enabled: Boolean) {
        val flow = if (enabled) {
            // Each new distinct token restarts the inner collection. Any error ends the flow with
            // one false.
            repository.storedTokenFlow
                .distinctUntilChanged()
                .transformLatest { emitAll(repository.storedTokenFlow) }
                .map { it == null }
                .catch { emit(false) }
        } else flowOf(false)
        collector.emitAll(flow)
    }
}

package com.valnetia.mobilewidget.ui.quote

import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits false to the given collector.
 */
internal class EmitFalseLambda2 {
    /**
     * Suspends until the collector has finished handling the emitted value.
     */
    suspend operator fun invoke(upstream: FlowCollector<Boolean>) = upstream.emit(false)
}

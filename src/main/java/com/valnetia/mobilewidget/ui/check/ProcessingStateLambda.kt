/*
 * Waits for a readiness value from the fragment's view model and hands it, once, to a
 * TrueValueCollector for that fragment.
 */
package com.valnetia.mobilewidget.ui.check

import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.CoroutineScope

class ProcessingStateLambda(private val fragment: CheckFragment) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // Drops repeats, so false, false, true becomes false, true.
        val sourceFlow = (fragment.viewModel.isReady).distinctUntilChanged()
        // Collection stops after the first value that gets through.
        val onceFlow = (OnlyTrueFlow(sourceFlow)).take(1)
        onceFlow.collect(TrueValueCollector(fragment))
    }
}

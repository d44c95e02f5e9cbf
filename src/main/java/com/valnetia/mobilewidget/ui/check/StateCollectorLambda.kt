/*
 * Forwards the fragment view model's error events to an ErrorEventCollector for that fragment.
 */
package com.valnetia.mobilewidget.ui.check

import kotlinx.coroutines.CoroutineScope

class StateCollectorLambda(private val fragment: CheckFragment) {
    /**
     * Returns Nothing, so it ends only by cancellation or exception.
     */
    suspend operator fun invoke(scope: CoroutineScope): Nothing {
        fragment.viewModel.errorEvents.collect(ErrorEventCollector(fragment))
    }
}

package com.valnetia.mobilewidget.ui.check

import kotlinx.coroutines.CoroutineScope

class ProcessingStateLambda(private val fragment: CheckFragment) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // isReady is read from the fragment's view model each time this runs, not when the object
        // is built.
        val sourceFlow = kotlinx.coroutines.flow.g.v(fragment.viewModel.isReady)
        val onceFlow = kotlinx.coroutines.flow.g.n0(OnlyTrueFlow(sourceFlow), 1)
        onceFlow.collect(TrueValueCollector(fragment))
    }
}

package com.valnetia.mobilewidget.ui.payments.apmpayout

import com.valnetia.mobilewidget.core.ErrorResult
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.merge

// Forwards the error results of both state flows to the view model's error collector.
internal suspend fun ApmPayoutViewModel.collectPayoutFlows() {
    val errorFlow = errorState.filterIsInstance<ErrorResult<*>>()
    val stateFlow = uiState.filterIsInstance<ErrorResult<*>>()

    // Errors from either flow reach the collector in arrival order; this suspends until both
    // complete.
    merge(errorFlow, stateFlow).collect(ErrorResultCollector(this))
}

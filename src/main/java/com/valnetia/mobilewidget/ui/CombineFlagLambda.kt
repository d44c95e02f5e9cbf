package com.valnetia.mobilewidget.ui

import com.valnetia.mobilewidget.core.LoadingUiState
import com.valnetia.mobilewidget.core.UiStateMapper
import com.valnetia.mobilewidget.usecase.UpdateStayInAppTermsLambda
import kotlinx.coroutines.flow.FlowCollector

/** Emits a loading state, runs the quote use case with the flag and emits its mapped result. */
internal class CombineFlagLambda(private val `$viewModel`: MainBuyViewModel) {
  suspend operator fun invoke(collector: FlowCollector<Any?>, flag: Boolean) {
    // Loading goes out first, before the use case runs.
    collector.emit(LoadingUiState.instance)
    val updateLambda = UpdateStayInAppTermsLambda(`$viewModel`.quoteUseCase, flag)
    val result = `$viewModel`.quoteUseCase.execute { updateLambda() }
    val uiState = UiStateMapper.toUiState(result)
    // The mapped result follows and replaces loading as the last emission.
    collector.emit(uiState)
  }
}

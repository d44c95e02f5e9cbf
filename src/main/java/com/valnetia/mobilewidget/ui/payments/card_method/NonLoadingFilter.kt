/*
 * Skips every LoadingUiState and forwards all other UI states downstream, so the collector never
 * sees a loading state.
 */
package com.valnetia.mobilewidget.ui.payments.card_method

import com.valnetia.mobilewidget.core.LoadingUiState
import com.valnetia.mobilewidget.core.UiState
import kotlinx.coroutines.flow.FlowCollector

public class NonLoadingFilter(private val downstream: FlowCollector<UiState>) :
    FlowCollector<UiState> {
  public override suspend fun emit(value: UiState) {
    if (value !is LoadingUiState) {
      val result = downstream.emit(value)
      return result
    }
  }
}

/*
 * Maps each upstream value to a Boolean and forwards it: true only for a LoadingUiState, false for
 * anything else, including null.
 */
package com.valnetia.mobilewidget.ui.wallet

import com.valnetia.mobilewidget.core.LoadingUiState
import kotlinx.coroutines.flow.FlowCollector

public class MapIsLoadingFlow(
  private val __sourceFlow: FlowCollector<Any?>,
) : FlowCollector<Any?> {
  public override suspend fun emit(`value`: Any?) {
    val result: Boolean = `value` is LoadingUiState
    __sourceFlow.emit(result)
  }
}

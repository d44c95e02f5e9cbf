/*
 * Latches a Compose Boolean state to true once a collected flow emits true.
 */
package com.quarenia.trade.modules.assets.spot.coinselection

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.FlowCollector

internal class FirstFlagSetCollector(
  private val flag: MutableState<Boolean>
) : FlowCollector<Boolean> {

  override suspend fun emit(value: Boolean) {
    setFlagIfTrue(value)
  }

  suspend fun setFlagIfTrue(value: Boolean) {
    // False emissions leave the flag unchanged.
    if (value) {
      flag.value = true
    }
  }
}

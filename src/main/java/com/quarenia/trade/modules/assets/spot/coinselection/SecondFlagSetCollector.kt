package com.quarenia.trade.modules.assets.spot.coinselection

import androidx.compose.runtime.n2
import kotlinx.coroutines.flow.FlowCollector

internal class SecondFlagSetCollector(
  private val flag: n2<Boolean>
) : FlowCollector<Boolean> {

  override suspend fun emit(value: Boolean) {
    // Only true is acted on; a false emission leaves the flag unchanged.
    setFlagIfTrue(value)
  }

  suspend fun setFlagIfTrue(value: Boolean) {
    if (value) {
      setSearchUserScrolled(flag, true)
    }
  }
}

/*
 * Resets the given list state's search keyword to an empty string when the owning effect is
 * disposed.
 */
package com.quarenia.trade.modules.invest.flexible.topic

import androidx.compose.runtime.DisposableEffectResult

private class ClearSearchOnDispose(private val state: InvestProductListState) : DisposableEffectResult {
    override fun dispose() {
        state.keyword = ""
    }
}

/*
 * Disposal result for a DisposableEffect that clears the shared state's label when the effect
 * leaves composition.
 */
package com.quarenia.trade.modules.invest.fixed.topic

import androidx.compose.runtime.DisposableEffectResult

internal class ResetQueryOnDispose(
    private val state: TopicUiState
) : DisposableEffectResult {

    override fun dispose() {
        // 释放时把标签置空
        state.label = ""
    }
}

/*
 * Resets the search query to empty text when the disposable effect that returned this object is
 * disposed.
 */
package com.quarenia.trade.modules.invest.dual.topic

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.ui.text.input.TextFieldValue

internal class ClearSearchOnDispose(
    private val state: DualInvestTopicState
) : DisposableEffectResult {
    override fun dispose() {
        state.query = TextFieldValue("")
    }
}

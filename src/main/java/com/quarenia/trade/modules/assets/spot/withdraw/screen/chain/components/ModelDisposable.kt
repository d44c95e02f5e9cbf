/*
 * Clears the withdraw model's confirm info when the Compose effect that returned this object
 * leaves composition or restarts.
 */
package com.quarenia.trade.modules.assets.spot.withdraw.screen.chain.components

import androidx.compose.runtime.DisposableEffectResult
import com.quarenia.trade.modules.assets.spot.withdraw.viewmodel.WithdrawViewModel

internal class ModelDisposable(
    private val model: WithdrawViewModel,
) : DisposableEffectResult {
    override fun dispose() {
        model.clearConfirmInfo()
    }
}

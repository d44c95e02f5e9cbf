/*
 * Converts slider movement into an amount string by multiplying the fixed amount by the slider's
 * float progress and truncating the product to precision decimals. The lambda is read from the
 * State on every call, so the latest callback gets the value.
 */
package com.quarenia.trade.modules.perpetual.orderlist.dialogfragment.compose

import androidx.compose.runtime.State
import com.quarenia.trade.modules.exchange.component.customseekbar.RoundSliderSeekBar
import com.quarenia.trade.utils.DecimalUtils

class FlatPositionSeekListener(
    private val amount: String,
    private val precision: Int,
    private val callback: State<(String) -> Unit>,
) : RoundSliderSeekBar.OnProgressChangeListener {
    override fun onProgressChanged(
        seekBar: RoundSliderSeekBar?,
        progress: Int,
        progressFloat: Float,
        fromUser: Boolean,
    ) {
        // Progress set from code is ignored, so moving the slider programmatically does not call
        // the callback again.
        if (!fromUser) return
        callback.value(
            DecimalUtils.truncateTrimmed(
                DecimalUtils.multiply2(
                    amount,
                    progressFloat.toString(),
                ).toPlainString(),
                precision,
            )
        )
    }
}

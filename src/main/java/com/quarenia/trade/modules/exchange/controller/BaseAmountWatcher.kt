/*
 * Handles edits to the base amount field of the margin limit order area. It tidies the text,
 * reports the volume to the controller and has the helper recalculate from the new volume and the
 * current price.
 */
package com.quarenia.trade.modules.exchange.controller

import android.text.Editable
import com.quarenia.trade.base.adapter.TextWatcherAdapter
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.DecimalUtils
import com.quarenia.trade.utils.extensions.setTintedBackground

class BaseAmountWatcher(
    private val controller: ExchangeMarginController,
    private val helper: LimitInputHelper
) : TextWatcherAdapter() {
    override fun afterTextChanged(editable: Editable) {
        // a leading decimal point is removed
        if (editable.toString().startsWith(".")) {
            // Deleting inside afterTextChanged fires the watchers again with the shorter text, so
            // ".5" is handled a second time as "5".
            editable.delete(0, 1)
        }
        controller.onVolumeEdited(editable)
        val volume = editable.toString()
        helper.updateVolumeFromBase(volume, controller.getPriceInputValue())
        // The background is tinted only when the helper reports price focus and the amount is
        // above zero. The empty check comes first, so signum is never given an empty string.
        if (helper.isPriceFocused && volume.isNotEmpty() && DecimalUtils.signum(volume) > 0) {
            controller.getOrderAreaBinding().baseAmountInput.root.setTintedBackground(R.drawable.shape_round_solid_r8)
        }
    }
}

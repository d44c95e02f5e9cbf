/*
 * Watches the stop-limit amount field. It strips a leading decimal point, reports the volume edit
 * and always forwards the text to the helper's onAmountChanged.
 */
package com.quarenia.trade.modules.exchange.controller

import android.text.Editable
import com.quarenia.trade.base.adapter.TextWatcherAdapter
import com.quarenia.uicommon.extension.isPositive

class LimitAmountWatcher(
    private val controller: ExchangeMarginController,
    private val helper: StopLimitInputHelper
) : TextWatcherAdapter() {
    override fun afterTextChanged(editable: Editable) {
        // a leading decimal point is removed
        if (editable.startsWith(".")) {
            editable.delete(0, 1)
        }
        controller.onVolumeEdited(editable)
        val amount = editable.toString()
        // The error clears only for non-empty positive text. An empty or zero amount leaves any
        // shown error in place.
        if (amount.isNotEmpty() && amount.isPositive()) {
            helper.clearError()
        }
        helper.onAmountChanged(amount)
    }
}

package com.quarenia.trade.modules.exchange.controller

import android.text.Editable
import com.quarenia.trade.base.adapter.TextWatcherAdapter
import com.quarenia.trade.utils.extensions.getStepSize

class AmountInputWatcher(private val controller: ExchangeMarginController,
    private val segmentInputHelper: ExchangeMarginController.SegmentInputHelper)
    : TextWatcherAdapter() {

    override fun afterTextChanged(s: Editable) {
        if (s.startsWith(".")) {
            s.delete(0, 1)
        }
        controller.onVolumeEdited(s)

        val amount = s.toString()

        // The flag marks text set from the progress; skipping recomputation once keeps the
        // progress from being rebuilt from its own output.
        if (!segmentInputHelper.isAmountProgressSyncing) {
            segmentInputHelper.amountProgress = amount
                .getStepSize(controller.defaultValue,
                    controller.marketItem.buyAssetTypePlaces)
        } else {
            segmentInputHelper.isAmountProgressSyncing = false
        }
        // Runs on every change, including progress-driven ones.
        segmentInputHelper.onAmountChanged(amount)
    }
}

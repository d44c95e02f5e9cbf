/*
 * Removes a leading decimal point from the total field, reports the edit, derives the helper's
 * total progress from the text, and passes the text to the helper's total handler on every edit.
 */
package com.quarenia.trade.modules.exchange.controller

import android.text.Editable
import com.quarenia.trade.base.adapter.TextWatcherAdapter
import com.quarenia.trade.utils.extensions.getStepSize

class TotalInputWatcher(private val controller: ExchangeMarginController,
    private val segmentInputHelper: ExchangeMarginController.SegmentInputHelper)
    : TextWatcherAdapter() {

    override fun afterTextChanged(s: Editable) {
        if (s.startsWith(".")) {
            s.delete(0, 1)
        }
        controller.onVolumeEdited(s)
        val total = s.toString()
        // One-shot flag: when progress set this text, progress is not recomputed and the flag is
        // cleared.
        if (!segmentInputHelper.isTotalProgressSyncing) {
            segmentInputHelper.totalProgress = total
                .getStepSize(controller.defaultValue,
                    controller.marketItem.buyAssetTypePlaces)
        } else {
            segmentInputHelper.isTotalProgressSyncing = false
        }
        segmentInputHelper.onTotalChanged(total)
    }
}

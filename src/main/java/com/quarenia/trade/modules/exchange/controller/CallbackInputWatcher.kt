/*
 * Removes a leading decimal point from the callback field, then passes the text to the controller
 * as a price edit and to the helper's callback handler.
 */
package com.quarenia.trade.modules.exchange.controller

import android.text.Editable
import com.quarenia.trade.base.adapter.TextWatcherAdapter

class CallbackInputWatcher(private val controller: ExchangeMarginController,
    private val segmentInputHelper: ExchangeMarginController.SegmentInputHelper)
    : TextWatcherAdapter() {

    override fun afterTextChanged(s: Editable) {
        if (s.startsWith(".")) {
            s.delete(0, 1)
        }
        controller.onPriceEdited(s)
        segmentInputHelper.onCallbackChanged(s.toString())
    }
}

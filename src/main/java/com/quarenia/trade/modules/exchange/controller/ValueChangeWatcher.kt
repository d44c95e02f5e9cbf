/*
 * Handles edits under the amount decimal rule. Signed-in sessions tint the trigger price input and
 * report the text to the input presenter. The optional callback then runs, and finally a step size
 * computed from the text, the reference price and buy precision is applied to the input, unless
 * isUpdating is set.
 */
package com.quarenia.trade.modules.exchange.controller

import android.text.Editable
import com.quarenia.trade.base.adapter.TextWatcherAdapter
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.UserSession
import com.quarenia.trade.utils.DecimalUtils
import com.quarenia.trade.utils.extensions.getStepSize
import com.quarenia.trade.utils.extensions.setTintedBackground

// Watcher that trims the input, notifies the presenter and applies the computed amount.
class ValueChangeWatcher(
    private val controller: ExchangeSpotController,
    private val input: TriggerPriceInput,
    private val onChanged: (() -> Unit)?
) : TextWatcherAdapter() {
    override fun afterTextChanged(editable: Editable) {
        if (editable.toString().startsWith(".")) {
            editable.delete(0, 1)
        }
        controller.limitAmountDecimals(editable)
        if (UserSession.hasToken(controller.context)) {
            if (input.isHighlightEnabled && editable.isNotEmpty() && DecimalUtils.signum(editable.toString()) > 0) {
                controller.binding.triggerPriceInput.root.setTintedBackground(R.drawable.shape_round_solid_r8)
            }
            controller.inputPresenter.onTriggerPriceChanged(editable.toString())
        }
        onChanged?.invoke()
        // isUpdating works as a one-shot skip: while it is set, this change does not recompute the
        // amount and the flag is cleared, so the next edit applies it again.
        if (!input.isUpdating) {
            input.applyComputedAmount(
                getStepSize(
                    editable.toString(),
                    controller.referencePrice,
                    controller.assetPrecision.buyAssetTypePlaces
                )
            )
        } else {
            input.isUpdating = false
        }
    }
}

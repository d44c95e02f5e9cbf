/*
 * Two watchers for the amount field, one for the margin order form and one for the spot form, that
 * clean the typed text and pass it on. Each first removes a leading decimal point, then forwards
 * the text to its controller and helper. The margin watcher turns the amount into a step value for
 * the helper's progress, except when the helper's one-shot sync flag says the text came from
 * progress. The spot watcher trims decimals, updates the total and the buy amount, and runs the
 * presenter and error steps only for a session with a token.
 */
package com.quarenia.trade.modules.exchange.controller

import android.text.Editable
import com.quarenia.trade.base.adapter.TextWatcherAdapter
import com.quarenia.trade.utils.extensions.getStepSize
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.UserSession
import com.quarenia.trade.utils.DecimalUtils
import com.quarenia.trade.utils.extensions.setTintedBackground

class AmountInputWatcher(private val controller: ExchangeMarginController,
    private val segmentInputHelper: ExchangeMarginController.SegmentInputHelper)
    : TextWatcherAdapter() {

    override fun afterTextChanged(s: Editable) {
        // Removing the point edits the Editable, which makes afterTextChanged run again on the
        // shortened text.
        if (s.startsWith(".")) {
            s.delete(0, 1)
        }
        controller.onVolumeEdited(s)

        val amount = s.toString()

        // The flag is one-shot: when progress wrote this text, progress is left alone and the flag
        // is reset, so the next edit by hand updates progress again.
        if (!segmentInputHelper.isAmountProgressSyncing) {
            segmentInputHelper.amountProgress = amount
                .getStepSize(controller.defaultValue,
                    controller.marketItem.buyAssetTypePlaces)
        } else {
            segmentInputHelper.isAmountProgressSyncing = false
        }
        // Runs on every edit, whether or not progress was skipped.
        segmentInputHelper.onAmountChanged(amount)
    }
}

/**
 * The same role for the spot order form (ExchangeSpotController), kept beside the margin one.
 */
// Watcher that keeps the amount input clean and updates dependent values.
class SpotAmountInputWatcher(
    private val controller: ExchangeSpotController,
    private val helper: ExchangeSpotController.TradeInputHelper
) : TextWatcherAdapter() {
    override fun afterTextChanged(editable: Editable) {
        if (editable.toString().startsWith(".")) {
            editable.delete(0, 1)
        }
        // Trims decimals before the text is read, so every later step sees the trimmed value.
        controller.limitAmountDecimals(editable)
        val amountText = editable.toString()
        if (UserSession.hasToken(controller.context)) {
            helper.clearError()
            // Restores the price field's plain background only when that field is highlighted and
            // the amount is a non-empty number above zero, for example "0.5" but not "0".
            if (helper.isPriceHighlighted && amountText.isNotEmpty() && DecimalUtils.signum(amountText) > 0) {
                controller.binding.delegationPriceInput.root.setTintedBackground(R.drawable.shape_round_solid_r8)
            }
            controller.inputPresenter.onAmountChanged(amountText)
        }
        helper.updateTotal(amountText, controller.totalText)
        // With the amount locked, no buy amount is derived and the amount input is disabled
        // instead.
        if (!helper.isAmountLocked) {
            helper.buyAmount = getStepSize(
                amountText,
                controller.referencePrice,
                controller.assetPrecision.buyAssetTypePlaces
            )
        } else {
            helper.setAmountEnabled(false)
        }
    }
}

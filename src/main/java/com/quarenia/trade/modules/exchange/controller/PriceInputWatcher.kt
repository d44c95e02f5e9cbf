/*
 * Two watchers for price input, one for the margin form's trigger price and one for the spot form.
 * The margin watcher strips a leading point, reports the edit, updates the view model only with a
 * session token, runs an optional callback and derives the progress from the price unless its
 * one-shot sync flag is set. The spot watcher trims decimals, refreshes the total and the linked
 * amount, and moves the slider only for a session with a token.
 */
package com.quarenia.trade.modules.exchange.controller

import android.text.Editable
import com.quarenia.trade.base.adapter.TextWatcherAdapter
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.DecimalUtils
import com.quarenia.trade.utils.UserSession
import com.quarenia.trade.utils.extensions.getStepSize
import com.quarenia.trade.utils.extensions.setTintedBackground

class PriceInputWatcher(private val controller: ExchangeMarginController,
    private val priceInputHelper: ExchangeMarginController.PriceInputHelper,
    private val onAfterTextChanged: (() -> Unit)?) : TextWatcherAdapter() {

    override fun afterTextChanged(s: Editable) {
        var input = s.toString()
        // Drop a leading decimal point
        if (input.startsWith(".")) {
            s.delete( 0, 1)
            // Read again so every later step sees the text without the point.
            input = s.toString()
        }
        controller.onVolumeEdited(s)
        if (UserSession.hasToken(controller.context)) {
            // Restores the trigger price field's plain background only while an error is shown and
            // the price is a non-empty number above zero.
            if (priceInputHelper.isPriceErrorShown && !s.isNullOrEmpty() &&
                DecimalUtils.signum(input) > 0) {
                controller.orderAreaBinding.triggerPriceInputBinding.root
                    .setTintedBackground(R.drawable.shape_round_solid_r8)
            }

            controller.viewModel.updatePrice(input)
        }
        // Runs on every edit, whether or not the user has a token, and before progress is updated.
        onAfterTextChanged?.invoke()
        // Skip the progress update once when the text was set from the progress itself
        if (!priceInputHelper.isProgressSyncing) {
            priceInputHelper.progress = input
                .getStepSize(controller.defaultValue,
                    controller.marketItem.buyAssetTypePlaces)
        } else {
            priceInputHelper.isProgressSyncing = false
        }
    }
}

/**
 * The same role for the spot order form (ExchangeSpotController), kept beside the margin one.
 */
// Watcher for the price input that updates the dependent values.
class SpotPriceInputWatcher(
    private val controller: ExchangeSpotController,
    private val helper: ExchangeSpotController.TradeInputHelper
) : TextWatcherAdapter() {
    override fun afterTextChanged(editable: Editable) {
        if (editable.toString().startsWith(".")) {
            editable.delete(0, 1)
        }
        // Trimming comes first so the total, slider and linked amount all use the trimmed price.
        controller.limitPriceDecimals(editable)
        val priceText = editable.toString()
        helper.updateTotal(controller.currentPrice, priceText)
        if (UserSession.hasToken(controller.context)) {
            helper.updateSliderProgress(priceText)
        }
        helper.updateLinkedAmount(priceText)
    }
}

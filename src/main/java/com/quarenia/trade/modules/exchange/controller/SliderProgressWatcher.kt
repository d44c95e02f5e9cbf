/*
 * Moves the slider to match typed text: the value is divided by the relevant available balance,
 * and the ratio, clamped to 0..1, becomes the slider progress. Sell mode applies the price decimal
 * limit and divides by availableQuote for market orders or availableBase otherwise. Buy mode
 * applies the total decimal limit and divides by availableBase for market orders or availableQuote
 * otherwise. For signed-in sessions, the text then goes to the presenter's sell or buy handler.
 */
package com.quarenia.trade.modules.exchange.controller

import android.text.Editable
import com.quarenia.trade.base.adapter.TextWatcherAdapter
import com.quarenia.trade.utils.UserSession
import com.quarenia.trade.utils.DecimalUtils

// Watcher that keeps slider progress aligned with the numeric input fields.
class SliderProgressWatcher(
    private val controller: ExchangeSpotController,
    private val presenter: OrderInputPresenter
) : TextWatcherAdapter() {
    /**
     * Syncs the slider with the selling amount/price.
     */
    private fun syncSliderWithSellInput(editable: Editable) {
        controller.limitPriceDecimals(editable)
        val priceText = editable.toString()
        // Empty, zero or negative text resets the slider and returns before refreshSliderState is
        // called.
        if (priceText.isEmpty() || DecimalUtils.signum(priceText) <= 0) {
            controller.binding.roundSeekBar.progress = 0f
            return
        }
        presenter.refreshSliderState()
        if (controller.orderPresenter.isMarketOrder) {
            // A non-positive balance also gives zero progress, which keeps a zero divisor out of
            // the division.
            if (DecimalUtils.signum(controller.availableQuote) <= 0) {
                controller.binding.roundSeekBar.progress = 0f
            } else {
                // Example: text of 50 against a balance of 200 gives 0.25, so the slider sits at a
                // quarter.
                val percentage = DecimalUtils.divideScaledWithMode(
                    priceText,
                    controller.availableQuote,
                    2,
                    4
                ).toFloat()
                // Clamped because text larger than the balance, such as 300 against 200, would
                // give 1.5, past the slider's maximum of 1.
                controller.binding.roundSeekBar.progress = when {
                    percentage > 1f -> 1f
                    percentage < 0f -> 0f
                    else -> percentage
                }
            }
        } else {
            if (DecimalUtils.signum(controller.availableBase) <= 0) {
                controller.binding.roundSeekBar.progress = 0f
            } else {
                val percentage = DecimalUtils.divideScaledWithMode(
                    priceText,
                    controller.availableBase,
                    2,
                    4
                ).toFloat()
                controller.binding.roundSeekBar.progress = when {
                    percentage > 1f -> 1f
                    percentage < 0f -> 0f
                    else -> percentage
                }
            }
        }
    }

    /**
     * Syncs the slider with the buy total.
     */
    private fun syncSliderWithBuyInput(editable: Editable) {
        // Buy input is limited with the total decimal rule, while the sell path above uses the
        // price rule.
        controller.limitTotalDecimals(editable)
        val totalText = editable.toString()
        if (totalText.isEmpty() || DecimalUtils.signum(totalText) <= 0) {
            controller.binding.roundSeekBar.progress = 0f
            return
        }
        presenter.refreshSliderState()
        if (controller.orderPresenter.isMarketOrder) {
            if (DecimalUtils.signum(controller.availableBase) <= 0) {
                controller.binding.roundSeekBar.progress = 0f
            } else {
                val percentage = DecimalUtils.divideScaledWithMode(
                    totalText,
                    controller.availableBase,
                    2,
                    4
                ).toFloat()
                controller.binding.roundSeekBar.progress = when {
                    percentage > 1f -> 1f
                    percentage < 0f -> 0f
                    else -> percentage
                }
            }
        } else {
            if (DecimalUtils.signum(controller.availableQuote) <= 0) {
                controller.binding.roundSeekBar.progress = 0f
            } else {
                val percentage = DecimalUtils.divideScaledWithMode(
                    totalText,
                    controller.availableQuote,
                    2,
                    4
                ).toFloat()
                controller.binding.roundSeekBar.progress = when {
                    percentage > 1f -> 1f
                    percentage < 0f -> 0f
                    else -> percentage
                }
            }
        }
    }

    override fun afterTextChanged(editable: Editable) {
        // Deleting the dot re-enters this method, so the nested call syncs with the corrected text
        // and this outer call then continues on the same Editable.
        if (editable.toString().startsWith(".")) {
            editable.delete(0, 1)
        }
        if (controller.isSellMode) {
            syncSliderWithSellInput(editable)
            // Only signed-in sessions notify the presenter; the slider is synced either way.
            if (UserSession.hasToken(controller.context)) {
                presenter.onSellInputChanged(editable.toString())
            }
        } else {
            syncSliderWithBuyInput(editable)
            if (UserSession.hasToken(controller.context)) {
                presenter.onBuyInputChanged(editable.toString())
            }
        }
    }
}

/*
 * Keeps the market order slider in step with typed text. After stripping a leading decimal point,
 * the controller's amount mode picks one of two updaters. Each sets the slider to text ÷
 * reference, clamped to 0..1, and resets it to 0 for empty, non-positive or zero-reference input.
 * The reference is either the volume text or the available balance, chosen by buy or sell mode in
 * opposite ways in the two updaters. Signed-in users also have the raw text forwarded to the
 * helper.
 */
package com.quarenia.trade.modules.exchange.controller

import android.text.Editable
import com.quarenia.trade.base.adapter.TextWatcherAdapter
import com.quarenia.trade.utils.DecimalUtils
import com.quarenia.trade.utils.UserSession

class SellProgressWatcher(
    private val controller: ExchangeMarginController,
    private val helper: MarketInputHelper
) : TextWatcherAdapter() {
    override fun afterTextChanged(editable: Editable) {
        // a leading decimal point is removed
        if (editable.toString().startsWith(".")) {
            editable.delete(0, 1)
        }
        // Amount mode treats the text as a price edit and calls onSellChanged. The other mode
        // treats it as a volume edit and calls onBuyChanged.
        if (controller.isAmountMode()) {
            updateSellSlider(editable)
            if (UserSession.hasToken(controller.context)) {
                helper.onSellChanged(editable.toString())
            }
        } else {
            updateBuySlider(editable)
            if (UserSession.hasToken(controller.context)) {
                helper.onBuyChanged(editable.toString())
            }
        }
    }

    private fun updateSellSlider(editable: Editable) {
        controller.onPriceEdited(editable)
        val price = editable.toString()
        // Blank or non-positive text moves the slider to 0 and skips clearError, so an existing
        // error stays shown.
        if (price.isEmpty() || DecimalUtils.signum(price) <= 0) {
            controller.getOrderAreaBinding().marketSeekBar.setProgress(0f)
        } else {
            helper.clearError()
            // Here buy mode divides by the volume text and sell mode by the available balance.
            if (controller.viewModel.isBuyMode) {
                // to avoid divide 0
                if (DecimalUtils.signum(controller.getVolumeText()) <= 0) {
                    controller.getOrderAreaBinding().marketSeekBar.setProgress(0f)
                } else {
                    // Example: price 30 against volume 120 gives 0.25. Price 150 gives 1.25, which
                    // the check below caps at 1.
                    var percent = DecimalUtils.divideScaledWithMode(price, controller.getVolumeText(), 2, 4).toFloat()
                    if (percent > 1) {
                        percent = 1f
                    } else if (percent < 0) {
                        percent = 0f
                    }
                    controller.getOrderAreaBinding().marketSeekBar.setProgress(percent)
                }
            } else {
                // to avoid divide 0
                if (DecimalUtils.signum(controller.getAvailableBalance()) <= 0) {
                    controller.getOrderAreaBinding().marketSeekBar.setProgress(0f)
                } else {
                    var percent = DecimalUtils.divideScaledWithMode(price, controller.getAvailableBalance(), 2, 4).toFloat()
                    if (percent > 1) {
                        percent = 1f
                    } else if (percent < 0) {
                        percent = 0f
                    }
                    controller.getOrderAreaBinding().marketSeekBar.setProgress(percent)
                }
            }
        }
    }

    /**
     * Reports the text as a volume edit. It pairs references the reverse way from
     * updateSellSlider: balance in buy mode, volume text in sell mode.
     */
    private fun updateBuySlider(editable: Editable) {
        controller.onVolumeEdited(editable)
        val total = editable.toString()
        if (total.isEmpty() || DecimalUtils.signum(total) <= 0) {
            controller.getOrderAreaBinding().marketSeekBar.setProgress(0f)
        } else {
            helper.clearError()
            if (controller.viewModel.isBuyMode) {
                // A non-positive balance sets the slider to 0 instead of dividing by it.
                if (DecimalUtils.signum(controller.getAvailableBalance()) <= 0) {
                    controller.getOrderAreaBinding().marketSeekBar.setProgress(0f)
                } else {
                    // Example: total 40 against balance 160 gives progress 0.25. Anything above
                    // the balance pins the slider at 1.
                    var percent = DecimalUtils.divideScaledWithMode(total, controller.getAvailableBalance(), 2, 4).toFloat()
                    if (percent > 1) {
                        percent = 1f
                    } else if (percent < 0) {
                        percent = 0f
                    }
                    controller.getOrderAreaBinding().marketSeekBar.setProgress(percent)
                }
            } else {
                // to avoid divide 0
                if (DecimalUtils.signum(controller.getVolumeText()) <= 0) {
                    controller.getOrderAreaBinding().marketSeekBar.setProgress(0f)
                } else {
                    var percent = DecimalUtils.divideScaledWithMode(total, controller.getVolumeText(), 2, 4).toFloat()
                    if (percent > 1) {
                        percent = 1f
                    } else if (percent < 0) {
                        percent = 0f
                    }
                    controller.getOrderAreaBinding().marketSeekBar.setProgress(percent)
                }
            }
        }
    }
}

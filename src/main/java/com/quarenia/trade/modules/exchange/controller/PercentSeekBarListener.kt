/*
 * Turns user drags of the margin limit slider into an order amount. The amount is written into the
 * limit amount field through setTextSilently with the helper's watcher, then the helper updates
 * the total and, for signed-in users, the slider.
 */
package com.quarenia.trade.modules.exchange.controller

import com.quarenia.trade.databinding.IncludeExchangeMarginOrderAreaBinding
import com.quarenia.trade.modules.exchange.component.customseekbar.RoundSliderSeekBar
import com.quarenia.trade.utils.UserSession
import com.quarenia.trade.utils.DecimalUtils
import com.quarenia.uicommon.extension.setTextSilently

class PercentSeekBarListener(
    private val controller: ExchangeMarginController,
    private val binding: IncludeExchangeMarginOrderAreaBinding,
    private val helper: LimitInputHelper
) : RoundSliderSeekBar.OnProgressChangeListener {
    override fun onProgressChanged(seekBar: RoundSliderSeekBar, progress: Int, rate: Float, fromUser: Boolean) {
        // Ignores changes not made by the user. In buy mode the price must also be positive,
        // because the buy formula divides by it. Sell mode runs at any price.
        if (fromUser && (DecimalUtils.signum(controller.getPriceInputValue()) > 0 || !controller.viewModel.isBuyMode)) {
            val amount = if (controller.viewModel.isBuyMode) {
                // For buy, amount = balance × rate ÷ price at sellAssetTypePlaces. For example,
                // balance 100, rate 0.5 and price 20 give 2.5. For sell, amount = balance × rate
                // at the same places.
                DecimalUtils.divide(DecimalUtils.multiply(controller.getAvailableBalance(), rate.toString()).toPlainString(), controller.getPriceInputValue(), controller.getMarketItem().sellAssetTypePlaces).toPlainString()
            } else {
                DecimalUtils.multiplyScaled(controller.getAvailableBalance(), rate.toString(), controller.getMarketItem().sellAssetTypePlaces).toPlainString()
            }
            binding.limitAmountInput.amountText.setTextSilently(amount, helper.getTextWatcher())
            helper.updateTotal(controller.getPriceInputValue(), amount)
            // Users without a session token get the field and total updated but not the slider.
            if (UserSession.hasToken(controller.context)) {
                helper.updateSlider(amount)
            }
        }
    }
}

/*
 * Turns a user drag of the order slider into an amount. The slider value scales the available base
 * balance, and for market orders that product is then divided by the current price. The result is
 * written into the amount input, the total is recomputed from it, and for signed-in sessions the
 * slider progress is recomputed as well.
 */
package com.quarenia.trade.modules.exchange.controller

import com.quarenia.trade.databinding.IncludeExchangeSpotOrderAreaBinding
import com.quarenia.trade.modules.exchange.component.customseekbar.RoundSliderSeekBar
import com.quarenia.trade.utils.DecimalUtils
import com.quarenia.trade.utils.UserSession
import com.quarenia.uicommon.extension.setTextSilently

// Slider listener that fills the amount input from the slider position.
class BuyAmountSliderListener(
    private val controller: ExchangeSpotController,
    private val binding: IncludeExchangeSpotOrderAreaBinding,
    private val helper: TradeInputHelper
) : RoundSliderSeekBar.OnProgressChangeListener {
    override fun onProgressChanged(
        seekBar: RoundSliderSeekBar, progress: Int, value: Float, fromUser: Boolean
    ) {
        // Progress changes made from code are ignored, and a market order with a zero or negative
        // price stops here, since that price is the divisor below.
        if (!fromUser || (DecimalUtils.signum(controller.currentPrice) <= 0
                    && controller.orderPresenter.isMarketOrder)
        ) {
            return
        }
        val amountText: String
        amountText = if (controller.orderPresenter.isMarketOrder) {
            // Example: available 1000, slider value 0.5 and price 20 give funds of 500 and an
            // amount of 25, scaled to the sell asset's places.
            val funds = DecimalUtils.multiply(controller.availableBase, value.toString())
            DecimalUtils.divideScaled(funds.toPlainString(), controller.currentPrice, controller.assetPrecision.sellAssetTypePlaces).toPlainString()
        } else {
            DecimalUtils.multiplyScaled(controller.availableBase, value.toString(), controller.assetPrecision.sellAssetTypePlaces).toPlainString()
        }
        binding.amountInput.editText.setTextSilently(
            amountText,
            helper.amountWatcher
        )
        helper.updateTotal(controller.currentPrice, amountText)
        if (UserSession.hasToken(controller.context)) {
            helper.updateSliderProgress(amountText)
        }
    }
}

/*
 * Turns user drags of the market slider back into text in the market amount field. The text is
 * reference × rate, where the reference is the volume text or the available balance. Amount mode
 * rounds to sellAssetTypePlaces and the other mode to buyAssetTypePlaces. Each write happens with
 * the helper's text watcher detached. Afterwards the helper is told the new quote input value and
 * its error is cleared.
 */
package com.quarenia.trade.modules.exchange.controller

import com.quarenia.trade.databinding.IncludeExchangeMarginOrderAreaBinding
import com.quarenia.trade.modules.exchange.component.customseekbar.RoundSliderSeekBar
import com.quarenia.trade.utils.DecimalUtils

class SellSliderListener(
    private val controller: ExchangeMarginController,
    private val binding: IncludeExchangeMarginOrderAreaBinding,
    private val helper: MarketInputHelper
) : RoundSliderSeekBar.OnProgressChangeListener {
    override fun onProgressChanged(seekBar: RoundSliderSeekBar, progress: Int, rate: Float, fromUser: Boolean) {
        // Progress changes reported with fromUser false leave the field untouched.
        if (!fromUser) {
            return
        }
        if (controller.isAmountMode()) {
            // In amount mode, buy scales the volume text and sell scales the available balance.
            if (controller.viewModel.isBuyMode) {
                if (DecimalUtils.signum(controller.getVolumeText()) > 0) {
                    // Detaching the helper's watcher keeps this programmatic setText from being
                    // handled as typing. It is re-added straight after the write.
                    binding.marketAmountEdit.removeTextChangedListener(helper.getTextWatcher())
                    // Example: volume 200 and rate 0.25 write "50" at sellAssetTypePlaces.
                    binding.marketAmountEdit.setText(DecimalUtils.multiplyScaled(controller.getVolumeText(), rate.toString(), controller.getMarketItem().sellAssetTypePlaces).toPlainString())
                    // The cursor moves to the end only when the field has focus, so an unfocused
                    // field keeps its selection state.
                    if (binding.marketAmountEdit.isFocused) {
                        binding.marketAmountEdit.setSelection(binding.marketAmountEdit.length())
                    }
                    binding.marketAmountEdit.addTextChangedListener(helper.getTextWatcher())
                }
            } else {
                // With a zero or negative balance, the field keeps its old text, but the helper is
                // still notified and the error still cleared.
                if (DecimalUtils.signum(controller.getAvailableBalance()) > 0) {
                    binding.marketAmountEdit.removeTextChangedListener(helper.getTextWatcher())
                    binding.marketAmountEdit.setText(DecimalUtils.multiplyScaled(controller.getAvailableBalance(), rate.toString(), controller.getMarketItem().sellAssetTypePlaces).toPlainString())
                    if (binding.marketAmountEdit.isFocused) {
                        binding.marketAmountEdit.setSelection(binding.marketAmountEdit.length())
                    }
                    binding.marketAmountEdit.addTextChangedListener(helper.getTextWatcher())
                }
            }
            // The helper gets the controller's quote input value, not the rate, so it sees the
            // text just written.
            helper.onSellChanged(controller.getQuoteInputValue())
            helper.clearError()
        } else {
            // In the other mode, buy scales the available balance and sell scales the volume text,
            // at buyAssetTypePlaces.
            if (controller.viewModel.isBuyMode) {
                if (DecimalUtils.signum(controller.getAvailableBalance()) > 0) {
                    binding.marketAmountEdit.removeTextChangedListener(helper.getTextWatcher())
                    binding.marketAmountEdit.setText(DecimalUtils.multiplyScaled(controller.getAvailableBalance(), rate.toString(), controller.getMarketItem().buyAssetTypePlaces).toPlainString())
                    if (binding.marketAmountEdit.isFocused) {
                        binding.marketAmountEdit.setSelection(binding.marketAmountEdit.length())
                    }
                    binding.marketAmountEdit.addTextChangedListener(helper.getTextWatcher())
                }
            } else {
                if (DecimalUtils.signum(controller.getVolumeText()) > 0) {
                    binding.marketAmountEdit.removeTextChangedListener(helper.getTextWatcher())
                    // Example: volume 80 and rate 0.5 write "40" at buyAssetTypePlaces.
                    binding.marketAmountEdit.setText(DecimalUtils.multiplyScaled(controller.getVolumeText(), rate.toString(), controller.getMarketItem().buyAssetTypePlaces).toPlainString())
                    if (binding.marketAmountEdit.isFocused) {
                        binding.marketAmountEdit.setSelection(binding.marketAmountEdit.length())
                    }
                    binding.marketAmountEdit.addTextChangedListener(helper.getTextWatcher())
                }
            }
            // Runs even when neither reference was positive, so the helper is notified and the
            // error cleared after every user drag.
            helper.onBuyChanged(controller.getQuoteInputValue())
            helper.clearError()
        }
    }
}

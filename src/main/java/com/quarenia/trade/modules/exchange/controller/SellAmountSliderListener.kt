/*
 * Maps a user drag of the slider onto the amount-or-volume field. The balance that gets scaled
 * depends on side and order type: sell market uses availableQuote and sell limit uses
 * availableBase, both at sell precision. Buy market uses availableBase and buy limit uses
 * availableQuote, both at buy precision. Each write is wrapped by removing and re-adding the
 * presenter's sliderWatcher. Afterwards the presenter gets the controller's current amount text
 * and refreshes the slider state.
 */
package com.quarenia.trade.modules.exchange.controller

import com.quarenia.trade.databinding.IncludeExchangeSpotOrderAreaBinding
import com.quarenia.trade.modules.exchange.component.customseekbar.RoundSliderSeekBar
import com.quarenia.trade.utils.DecimalUtils

// Slider listener that fills the amount-or-volume input from the slider position.
class SellAmountSliderListener(
    private val controller: ExchangeSpotController,
    private val binding: IncludeExchangeSpotOrderAreaBinding,
    private val presenter: OrderInputPresenter
) : RoundSliderSeekBar.OnProgressChangeListener {
    override fun onProgressChanged(
        seekBar: RoundSliderSeekBar, progress: Int, value: Float, fromUser: Boolean
    ) {
        // Progress changes made from code are ignored, so setting the progress elsewhere never
        // rewrites this field.
        if (!fromUser) {
            return
        }
        if (controller.isSellMode) {
            if (controller.orderPresenter.isMarketOrder) {
                // With a zero or negative balance, the field keeps its text, yet the presenter
                // below is still notified.
                if (DecimalUtils.signum(controller.availableQuote) > 0) {
                    // The watcher is detached so the computed value is not handled as typed input,
                    // which would recompute the slider from this same text.
                    binding.etAmountOrVolume.removeTextChangedListener(presenter.sliderWatcher)
                    // Example: a balance of 2.5 and a slider value of 0.4 give 1.0, scaled to the
                    // sell asset's places.
                    binding.etAmountOrVolume.setText(
                        DecimalUtils.multiplyScaled(
                            controller.availableQuote,
                            value.toString(),
                            controller.assetPrecision.sellAssetTypePlaces
                        ).toPlainString()
                    )
                    // setText moves the cursor, so a focused field gets it placed back after the
                    // last digit.
                    if (binding.etAmountOrVolume.isFocused) {
                        binding.etAmountOrVolume.setSelection(binding.etAmountOrVolume.length())
                    }
                    binding.etAmountOrVolume.addTextChangedListener(presenter.sliderWatcher)
                }
            } else {
                if (DecimalUtils.signum(controller.availableBase) > 0) {
                    binding.etAmountOrVolume.removeTextChangedListener(presenter.sliderWatcher)
                    binding.etAmountOrVolume.setText(
                        DecimalUtils.multiplyScaled(
                            controller.availableBase,
                            value.toString(),
                            controller.assetPrecision.sellAssetTypePlaces
                        ).toPlainString()
                    )
                    if (binding.etAmountOrVolume.isFocused) {
                        binding.etAmountOrVolume.setSelection(binding.etAmountOrVolume.length())
                    }
                    binding.etAmountOrVolume.addTextChangedListener(presenter.sliderWatcher)
                }
            }
            // Runs whether or not the field was written, so a skipped write still passes the
            // controller's current amount text on.
            presenter.onSellInputChanged(controller.currentAmountText)
            presenter.refreshSliderState()
        } else {
            // The buy side reverses the pairing: market scales availableBase, limit scales
            // availableQuote, and both use buy precision.
            if (controller.orderPresenter.isMarketOrder) {
                if (DecimalUtils.signum(controller.availableBase) > 0) {
                    binding.etAmountOrVolume.removeTextChangedListener(presenter.sliderWatcher)
                    binding.etAmountOrVolume.setText(
                        DecimalUtils.multiplyScaled(
                            controller.availableBase,
                            value.toString(),
                            controller.assetPrecision.buyAssetTypePlaces
                        ).toPlainString()
                    )
                    if (binding.etAmountOrVolume.isFocused) {
                        binding.etAmountOrVolume.setSelection(binding.etAmountOrVolume.length())
                    }
                    binding.etAmountOrVolume.addTextChangedListener(presenter.sliderWatcher)
                }
            } else {
                if (DecimalUtils.signum(controller.availableQuote) > 0) {
                    binding.etAmountOrVolume.removeTextChangedListener(presenter.sliderWatcher)
                    binding.etAmountOrVolume.setText(
                        DecimalUtils.multiplyScaled(
                            controller.availableQuote,
                            value.toString(),
                            controller.assetPrecision.buyAssetTypePlaces
                        ).toPlainString()
                    )
                    if (binding.etAmountOrVolume.isFocused) {
                        binding.etAmountOrVolume.setSelection(binding.etAmountOrVolume.length())
                    }
                    binding.etAmountOrVolume.addTextChangedListener(presenter.sliderWatcher)
                }
            }
            // The buy side reports through onBuyInputChanged, then refreshes the slider state the
            // same way.
            presenter.onBuyInputChanged(controller.currentAmountText)
            presenter.refreshSliderState()
        }
    }
}

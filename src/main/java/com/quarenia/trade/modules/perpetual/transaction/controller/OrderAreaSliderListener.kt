/*
 * Fills the amount field from the slider position. The largest amount comes from sliderBaseAmount
 * or positionAmountText, whichever is greater. That amount is scaled by the slider ratio and
 * rounded to the input precision. Then the total, order inputs and estimated value are refreshed
 * through the controller.
 */
package com.quarenia.trade.modules.perpetual.transaction.controller

import com.quarenia.trade.modules.exchange.component.customseekbar.RoundSliderSeekBar
import com.quarenia.uicommon.extension.isNonPositive
import com.quarenia.uicommon.extension.isZero
import com.quarenia.uicommon.extension.multiply3
import com.quarenia.uicommon.extension.roundDown
import com.quarenia.uicommon.extension.setTextSilently
import com.quarenia.uicommon.extension.stripTrailingZeros

/**
 * Slider changed: set amount input by slider ratio.
 */
internal class OrderAreaSliderListener(
    private val controller: PerpetualOrderAreaController,
    private val helper: AmountInputHelper
) : RoundSliderSeekBar.OnProgressChangeListener {

    override fun onProgressChanged(seekBar: RoundSliderSeekBar?, progress: Int, ratio: Float, fromUser: Boolean) {
        // Programmatic progress updates are ignored, so only a drag changes the amount.
        if (!fromUser) return
        val vm = controller.viewModel
        // No update happens without market info or a positive available balance. It also stops in
        // the all tab or conditional mode while the current quantity is zero.
        if (vm.marketInfoSource.value == null) return
        if (vm.availableTrimmed.isNonPositive()) return
        if (vm.isTabAll && controller.currentQuantity.isZero()) return
        if (vm.isConditionalOne && controller.currentQuantity.isZero()) return
        // A non-inverse contract rounds the upper amount with roundDown(0), and an inverse one
        // rounds it with roundDown(stockPrec).
        val maxVal = if (!vm.isInverse()) {
            controller.sliderBaseAmount.max(controller.positionAmountText).roundDown(0)
        } else {
            controller.sliderBaseAmount.max(controller.positionAmountText).roundDown(vm.stockPrec)
        }
        val result = ratio.toString().multiply3(maxVal)
        val rounded = controller.roundToPrecision(result, controller.inputAmount)
        // helper.textWatcher goes to setTextSilently, so the amount watcher is not run for this
        // write. stripTrailingZeros drops trailing zeros from the displayed value.
        controller.binding.amountInput.editText.setTextSilently(
            rounded.stripTrailingZeros(),
            helper.textWatcher
        )
        // The total refresh is queued to run later, while the order inputs and estimate update
        // right away.
        controller.enqueueAction { controller.refreshTotalText() }
        controller.refreshOrderInputs()
        controller.setEstimatedValueFromText(controller.currencyUnit)
    }
}

/** The larger of two decimal strings; an empty or unparsable one counts as 0. */
private fun String.max(other: String): String {
    // An empty or unparsable string counts as zero. For example, "" against "5" returns "5", and
    // "" against "" returns "0" through ifEmpty.
    val a = toBigDecimalOrNull() ?: java.math.BigDecimal.ZERO
    val b = other.toBigDecimalOrNull() ?: java.math.BigDecimal.ZERO
    return if (a >= b) this.ifEmpty { "0" } else other
}

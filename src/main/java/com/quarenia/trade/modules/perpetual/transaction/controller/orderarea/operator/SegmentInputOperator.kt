/*
 * Drives the four inputs of a segmented order: lowest price, highest price, order count and
 * amount. Each watcher reports its field's text to the matching constructor callback. The two
 * price watchers also strip a leading dot, forward the text through replaceAmountText and keep a
 * step for that field's plus and minus buttons. A click sets that field's suppressed flag, so the
 * edit it causes keeps the step instead of recomputing it from the text. validate reads the
 * segment data from the view model and stops at the first missing value; bind and unbind add and
 * remove every watcher.
 */
package com.quarenia.trade.modules.perpetual.transaction.controller.orderarea.operator

import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.View
import com.quarenia.trade.base.adapter.TextWatcherAdapter
import com.quarenia.trade.databinding.LayoutPerpetualV2AddMinusInputBinding
import com.quarenia.trade.modules.perpetual.transaction.controller.orderarea.OrderAreaHost
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.extensions.ViewUtils
import com.quarenia.trade.utils.extensions.getStepSize
import com.quarenia.uicommon.extension.addTypefaceSizeWatcher
import com.quarenia.uicommon.extension.countDecimalPlaces
import com.quarenia.uicommon.extension.formatAmount
import com.quarenia.uicommon.extension.isZero
import com.quarenia.uicommon.extension.setAmountWithPrecision

internal class SegmentInputOperator(
    private val orderArea: OrderAreaHost,
    private val onLowestChanged: (String) -> Unit,
    private val onHighestChanged: (String) -> Unit,
    private val onOrderCountChanged: (String) -> Unit,
    private val onAmountChanged: (String) -> Unit,
) {

    private var lowestFormatWatcher: TextWatcher? = null
    /**
     * Step for the lowest-price buttons; it starts as orderArea.currency and is recomputed from
     * the typed text through getStepSize with the market's moneyPrec.
     */
    private var lowestFormatted = orderArea.currency
    /**
     * True only between a lowest-price button click and the watcher call its edit triggers.
     */
    private var lowestSuppressed = false
    private val lowestPriceWatcher = object : TextWatcherAdapter() {
        override fun afterTextChanged(s: Editable) {
            // The leading dot is removed before the value is read, so ".5" becomes "5".
            if (s.startsWith(".")) {
                s.delete(0, 1)
            }
            orderArea.replaceAmountText(s.toString())
            val value = s.toString()
            // A typed edit recomputes the step, while a click-caused edit only clears the flag;
            // onLowestChanged receives the text after the dot is stripped.
            if (!lowestSuppressed) {
                lowestFormatted = getStepSize(value, orderArea.currency, orderArea.marketInfo.moneyPrec)
            } else {
                lowestSuppressed = false
            }
            onLowestChanged(value)
        }
    }
    private var highestFormatWatcher: TextWatcher? = null
    /**
     * Highest-price counterpart of lowestFormatted, with the same start value and update rule.
     */
    private var highestFormatted = orderArea.currency
    private var highestSuppressed = false
    private val highestPriceWatcher = object : TextWatcherAdapter() {
        override fun afterTextChanged(s: Editable) {
            if (s.startsWith(".")) {
                s.delete(0, 1)
            }
            orderArea.replaceAmountText(s.toString())
            val value = s.toString()
            if (!highestSuppressed) {
                highestFormatted = getStepSize(value, orderArea.currency, orderArea.marketInfo.moneyPrec)
            } else {
                highestSuppressed = false
            }
            onHighestChanged(value)
        }
    }
    /**
     * The order count needs no cleanup because bind limits the field to digits.
     */
    private val orderCountWatcher = object : TextWatcherAdapter() {
        override fun afterTextChanged(s: Editable) {
            val value = s.toString()
            onOrderCountChanged(value)
        }
    }
    private val amountWatcher = object : TextWatcherAdapter() {
        override fun afterTextChanged(s: Editable) {
            if (s.startsWith(".")) {
                s.delete(0, 1)
            }
            // The result of validateEditable is not used here; the callback receives the text
            // either way.
            orderArea.validateEditable(s)
            val value = s.toString()
            onAmountChanged(value)
        }
    }
    private var orderCountFormatWatcher: TextWatcher? = null
    private var amountFormatWatcher: TextWatcher? = null

    /**
     * Each plus and minus handler passes its field's current step and decimal count to
     * setAmountWithPrecision or formatAmount, raising the suppressed flag first so the watcher
     * keeps the step.
     */
    private fun onLowestPlusClick(binding: LayoutPerpetualV2AddMinusInputBinding, view: View) {
        lowestSuppressed = true
        binding.etText.setAmountWithPrecision(lowestFormatted, lowestFormatted.countDecimalPlaces())
    }

    private fun onLowestMinusClick(binding: LayoutPerpetualV2AddMinusInputBinding, view: View) {
        lowestSuppressed = true
        binding.etText.formatAmount(lowestFormatted, lowestFormatted.countDecimalPlaces())
    }

    private fun onHighestPlusClick(binding: LayoutPerpetualV2AddMinusInputBinding, view: View) {
        highestSuppressed = true
        binding.etText.setAmountWithPrecision(highestFormatted, highestFormatted.countDecimalPlaces())
    }

    private fun onHighestMinusClick(binding: LayoutPerpetualV2AddMinusInputBinding, view: View) {
        highestSuppressed = true
        binding.etText.formatAmount(highestFormatted, highestFormatted.countDecimalPlaces())
    }

    /**
     * 校验输入数据
     * */
    fun validate(): Boolean {
        val inputData = orderArea.viewModel.getSegmentInputData()
        // If any of these host flags is true, validation fails before any field is read.
        if (orderArea.isPositionOpen || orderArea.isLoggedIn || orderArea.isSliderEnabled || orderArea.isFutureEnabled) {
            return false
        }

        // Fields are checked in the order lowest, highest, count, amount; each failure calls its
        // host setter with null and stops. Only the lowest price is also rejected at zero.
        if (inputData.lowestPrice.isEmpty() || inputData.lowestPrice.isZero()) {
            orderArea.setSliderLabel(null)
            return false
        }

        if (inputData.highestPrice.isEmpty()) {
            orderArea.setPriceInput(null)
            return false
        }

        if (inputData.orderCount.isEmpty()) {
            orderArea.setPriceText(null)
            return false
        }

        if (inputData.amount.isEmpty()) {
            orderArea.setTakeProfitInput(null)
            return false
        }

        return true
    }

    fun bind() {
        val binding = orderArea.binding

        binding.lowestPriceInput.run {
            ViewUtils.setTintedBackground(root, R.drawable.shape_round_solid_r8)
            val layout = tilInput
            // The price hints carry the market's money unit; the order-count hint below embeds a
            // range from "2" to "100" through range_middle_dash.
            layout.hint = orderArea.getStringResource(R.string.lowest_price_with_unit, orderArea.marketInfo.money)
            ivAdd.setOnClickListener { onLowestPlusClick(this, it) }
            ivMinus.setOnClickListener { onLowestMinusClick(this, it) }
            val editText = etText
            // addTypefaceSizeWatcher is called here without the 14 passed in the other operators;
            // the returned watcher is kept for unbind.
            lowestFormatWatcher = editText.addTypefaceSizeWatcher()
            editText.addTextChangedListener(lowestPriceWatcher)
        }

        binding.highestPriceInput.run {
            ViewUtils.setTintedBackground(root, R.drawable.shape_round_solid_r8)
            val layout = tilInput
            layout.hint = orderArea.getStringResource(R.string.highest_price_with_unit, orderArea.marketInfo.money)
            ivAdd.setOnClickListener { onHighestPlusClick(this, it) }
            ivMinus.setOnClickListener { onHighestMinusClick(this, it) }
            val editText = etText
            highestFormatWatcher = editText.addTypefaceSizeWatcher()
            editText.addTextChangedListener(highestPriceWatcher)
        }

        binding.orderCountInput.run {
            ViewUtils.setTintedBackground(root, R.drawable.shape_round_solid_r8)
            // TYPE_CLASS_NUMBER without flags accepts whole numbers only, with no decimal point or
            // sign.
            etEdit.inputType = InputType.TYPE_CLASS_NUMBER
            val layout = inputLayout
            layout.hint = orderArea.getStringResource(R.string.order_count_with_placeholder,
                    orderArea.getStringResource(R.string.range_middle_dash, "2", "100"))
            val editText = etEdit
            orderCountFormatWatcher = editText.addTypefaceSizeWatcher()
            editText.addTextChangedListener(orderCountWatcher)
        }

        ViewUtils.setTintedBackground(binding.llAmount, R.drawable.shape_round_solid_r8)
        binding.amountInput.run {
            val editText = etEdit
            amountFormatWatcher = editText.addTypefaceSizeWatcher()
            editText.addTextChangedListener(amountWatcher)
        }
    }

    /**
     * Removes exactly the eight watchers bind registered; the button click listeners stay set.
     */
    fun unbind() {
        orderArea.binding.lowestPriceInput.etText.run {
            removeTextChangedListener(lowestFormatWatcher)
            removeTextChangedListener(lowestPriceWatcher)
        }
        orderArea.binding.highestPriceInput.etText.run {
            removeTextChangedListener(highestFormatWatcher)
            removeTextChangedListener(highestPriceWatcher)
        }
        orderArea.binding.orderCountInput.etEdit.run {
            removeTextChangedListener(orderCountFormatWatcher)
            removeTextChangedListener(orderCountWatcher)
        }
        orderArea.binding.amountInput.etEdit.run {
            removeTextChangedListener(amountWatcher)
            removeTextChangedListener(amountFormatWatcher)
        }
    }
}

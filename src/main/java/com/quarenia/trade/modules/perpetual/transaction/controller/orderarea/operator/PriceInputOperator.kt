/*
 * Handles the limit price field. Each edit strips a leading dot, forwards the text and restores
 * the normal background. Once enough decimals are typed it rounds the price down to the market
 * tick, then defers a refresh and notifies the host. The tickSize field is the step handed to the
 * plus and minus buttons; getStepSize recomputes it from the typed text, except for the edit a
 * button click causes, which suppressFormat marks. Market info must already be loaded when the
 * class is built, since tickSize reads it at construction. attach registers the watchers and
 * button listeners, and detach removes the two watchers.
 */
package com.quarenia.trade.modules.perpetual.transaction.controller.orderarea.operator

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.quarenia.trade.base.adapter.TextWatcherAdapter
import com.quarenia.trade.databinding.IncludePerpetualOrderAreaV2Binding
import com.quarenia.trade.model.perpetual.PerpetualMarketInfo
import com.quarenia.trade.modules.perpetual.transaction.controller.orderarea.OrderAreaHost
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.extensions.ViewUtils
import com.quarenia.trade.utils.extensions.getStepSize
import com.quarenia.uicommon.extension.addTypefaceSizeWatcher
import com.quarenia.uicommon.extension.countDecimalPlaces
import com.quarenia.uicommon.extension.formatAmount
import com.quarenia.uicommon.extension.isZero
import com.quarenia.uicommon.extension.roundDownBy
import com.quarenia.uicommon.extension.setAmountWithPrecision
import com.quarenia.uicommon.extension.setTextSilentlyWithSelection

/**
 * 价格输入区的联动操作类
 * */
class PriceInputOperator(private val orderArea: OrderAreaHost) {
    private var formatWatcher: TextWatcher? = null
    private var tickSize = marketInfo.tickSize
    /**
     * Set by a button click just before it changes the text; the next formatPrice clears it
     * instead of recomputing tickSize, so the click's step is kept for the next click.
     */
    private var suppressFormat = false
    private val priceWatcher = object : TextWatcherAdapter() {
        override fun afterTextChanged(s: Editable) {
            super.afterTextChanged(s)
            formatPrice(s)
        }
    }

    /**
     * Read from the view model on each access; the !! throws while market info is null.
     */
    private val marketInfo: PerpetualMarketInfo
        get() = orderArea.viewModel.getMarketInfoLiveData().value!!

    /**
     * Hands the current step and its decimal count to setAmountWithPrecision; suppressFormat is
     * raised first because the resulting edit runs formatPrice.
     */
    private fun onPlusClick(binding: IncludePerpetualOrderAreaV2Binding, view: View) {
        suppressFormat = true
        val tickPeerString = tickSize
        binding.priceInput.etText.setAmountWithPrecision(tickPeerString, tickPeerString.countDecimalPlaces())
    }

    /**
     * Same as onPlusClick, but through formatAmount.
     */
    private fun onMinusClick(binding: IncludePerpetualOrderAreaV2Binding, view: View) {
        suppressFormat = true
        val tickPeerString = tickSize
        binding.priceInput.etText.formatAmount(tickPeerString, tickPeerString.countDecimalPlaces())
    }

    private fun formatPrice(s: Editable) {
        // A leading dot is dropped, so ".5" becomes "5".
        if (s.toString().startsWith(".")) {
            s.delete(0, 1)
        }
        orderArea.replaceAmountText(s.toString())
        if (s.isNotEmpty()) {
            ViewUtils.setTintedBackground(orderArea.binding.priceInput.root, R.drawable.shape_round_solid_r8)
            // Rounding starts only when the text does not end in a dot and has at least as many
            // decimals as the tick: with tick "0.01", "12.345" goes through roundDownBy, while
            // "12." and "12.3" stay as typed.
            if (!s.toString().endsWith(".") &&
                s.toString().countDecimalPlaces() >= marketInfo.tickSize.countDecimalPlaces()) {
                val editText = orderArea.binding.priceInput.etText
                val cursor = editText.getSelectionStart()
                // The cursor is clamped to the new length, because the rounded text can be shorter
                // and setSelection rejects positions past the end.
                editText.setTextSilentlyWithSelection(roundDownBy(s.toString(), marketInfo.tickSize), priceWatcher, minOf(cursor, editText.length()))
            }
        }

        orderArea.runOnLoad {
            refreshAfterFormat()
        }

        orderArea.showLeverageDialog(null)
        orderArea.setLimitInput(orderArea.amountInput)
        orderArea.hideKeyboard()
        orderArea.notifyDataChanged()

        if (!suppressFormat) {
            tickSize = getStepSize(s.toString(), marketInfo.tickSize, marketInfo.moneyPrec)
        } else {
            suppressFormat = false
        }
    }

    private fun refreshAfterFormat() {
        orderArea.refreshOrderArea()
        orderArea.onPriceChanged()
    }

    fun attach() {
        val binding = orderArea.binding
        val editText = binding.priceInput.etText
        formatWatcher = editText.addTypefaceSizeWatcher(14)
        editText.addTextChangedListener(priceWatcher)
        binding.priceInput.ivAdd.setOnClickListener { view -> onPlusClick(binding, view) }
        binding.priceInput.ivMinus.setOnClickListener { view -> onMinusClick(binding, view) }
        ViewUtils.setTintedBackground(binding.priceInput.root, R.drawable.shape_round_solid_r8)
    }

    fun detach() {
        val editText = orderArea.binding.priceInput.etText
        editText.removeTextChangedListener(formatWatcher)
        editText.removeTextChangedListener(priceWatcher)
    }

    /**
     * 校验输入数据
     * */
    fun isPriceValid(): Boolean {
        // Checks orderArea.positionAmount and gives the price box the warning background when it
        // is empty or zero.
        if (orderArea.positionAmount.isEmpty()) {
            // 价格为空时退出
            ViewUtils.resetInputBackground(orderArea.binding.priceInput.root, R.drawable.input_warning_bg_r8)
            return false
        }

        if (orderArea.positionAmount.isZero()) {
            // 价格为0时退出
            ViewUtils.resetInputBackground(orderArea.binding.priceInput.root, R.drawable.input_warning_bg_r8)
            return false
        }
        return true
    }
}

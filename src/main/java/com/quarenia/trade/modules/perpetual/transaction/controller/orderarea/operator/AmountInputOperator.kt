/*
 * Links the order amount field with the round slider. Typed text goes from inputWatcher into
 * onAmountEdited, which in estimate mode clears the slider and reduce-only prices and keeps only
 * the characters just typed. Slider drags go the other way: the fraction is stored in the strategy
 * or the host, then written into the field as a whole percentage. Both paths defer
 * refreshOrderArea through runOnLoad. bind must come before unbind, which removes the two watchers
 * that bind added. validate returns false at the first rule the order breaks.
 */
package com.quarenia.trade.modules.perpetual.transaction.controller.orderarea.operator

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.quarenia.trade.base.adapter.TextWatcherAdapter
import com.quarenia.trade.modules.exchange.component.customseekbar.RoundSliderSeekBar
import com.quarenia.trade.modules.perpetual.transaction.controller.orderarea.OrderAreaHost
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.extensions.ViewUtils
import com.quarenia.uicommon.extension.addTypefaceSizeWatcher
import com.quarenia.uicommon.extension.isGreaterThan
import com.quarenia.uicommon.extension.isLessThan
import com.quarenia.uicommon.extension.isPositive
import com.quarenia.uicommon.extension.isZero
import com.quarenia.uicommon.extension.setTextSilently
import com.quarenia.uicommon.extension.subtract2
import com.quarenia.uicommon.utils.toast.ToastUtils

/**
 * 数量输入框与滑块的联动操作类
 * */
class AmountInputOperator(private val orderArea: OrderAreaHost) {
    /**
     * Typeface-size watcher returned by addTypefaceSizeWatcher in bind, kept only so unbind can
     * remove it.
     */
    private var formatWatcher: TextWatcher? = null
    /**
     * Characters inserted by the latest edit, or empty after a pure deletion; written in
     * onTextChanged and read in afterTextChanged of the same edit.
     */
    private var lastAmount = ""
    private val inputWatcher = object : TextWatcherAdapter() {
        // Example: with "25%" shown and "5" typed at the end, start is 3 and count is 1, so
        // lastAmount becomes "5"; deleting a character gives count 0 and an empty string.
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            // 记录本次新输入的内容
            lastAmount = if (count > 0) {
                s.subSequence(start, start + count).toString()
            } else {
                ""
            }
        }

        // Runs after onTextChanged for the same edit, so lastAmount already holds this edit's
        // inserted text.
        override fun afterTextChanged(s: Editable) {
            super.afterTextChanged(s)
            onAmountEdited(s)
        }
    }

    /**
     * In estimate mode, replaces the field content with only the newly typed characters and resets
     * slider state; otherwise acts only when validateEditable rejects the text.
     */
    private fun onAmountEdited(s: Editable) {
        val binding = orderArea.binding
        val etAmount = binding.amountInput.etEdit
        // Example: the slider left "25%" in the field and the user types "7" at the end;
        // lastAmount is "7", so the field becomes "7" with the cursor after it, and both slider
        // progress values drop to 0.
        if (orderArea.isEstimateVisible) {
            val strategy = orderArea.strategy
            // Reduce-only orders keep the slider fraction in stopPrice or priceLimit, so both are
            // cleared along with the slider.
            if (strategy.isReduceOnly) {
                strategy.stopPrice = 0f
                strategy.priceLimit = 0f
            }
            orderArea.setSliderProgress(0f)
            binding.roundSeekbar.setProgress(0f)
            val amount = lastAmount
            // Written back through setTextSilently with inputWatcher; setSelection follows only
            // for non-empty text and puts the cursor at the end.
            etAmount.setTextSilently(amount, inputWatcher)
            if (amount.isNotEmpty()) {
                etAmount.setSelection(amount.length)
            }

            // The refresh is deferred through runOnLoad, while setLimitInput and notifyDataChanged
            // run at once.
            orderArea.runOnLoad {
                orderArea.refreshOrderArea()
            }
            orderArea.setLimitInput(amount)
            orderArea.notifyDataChanged()
            return
        }
        // Only text that validateEditable rejects reaches this branch; accepted text outside
        // estimate mode does no further work in this handler.
        if (!orderArea.validateEditable(s)) {
            val amount = s.toString()
            orderArea.runOnLoad {
                orderArea.refreshOrderArea()
            }
            orderArea.setLimitInput(amount)
            orderArea.showLeverageDialog(null)
            orderArea.hideKeyboard()
            orderArea.notifyDataChanged()
        }
    }

    /**
     * Any focus change, gained or lost, hides the keyboard.
     */
    private fun onFocusChanged(view: View, hasFocus: Boolean) {
        orderArea.hideKeyboard()
    }

    /**
     * Registers the format watcher before inputWatcher on the amount field and installs the slider
     * listener; it must run before unbind.
     */
    fun bind() {
        val binding = orderArea.binding
        val editText = binding.amountInput.etEdit
        formatWatcher = editText.addTypefaceSizeWatcher(14)
        editText.addTextChangedListener(inputWatcher)
        editText.setOnFocusChangeListener { view, hasFocus -> onFocusChanged(view, hasFocus) }
        ViewUtils.setTintedBackground(binding.llAmount, R.drawable.shape_round_solid_r8)
        binding.roundSeekbar.setOnProgressChangeListener(object : RoundSliderSeekBar.OnProgressChangeListener {
            override fun onProgressChanged(
                seekBar: RoundSliderSeekBar?,
                progress: Int,
                progressFloat: Float,
                fromUser: Boolean
            ) {
                // Only user drags are handled: callbacks with fromUser false return at once, as do
                // drags before market info has loaded.
                if (!fromUser) return
                val marketInfo = orderArea.viewModel.getMarketInfoLiveData().value
                if (marketInfo == null) return
                val strategy = orderArea.strategy
                // Where the fraction is stored depends on the strategy: stopPrice when closing a
                // reduce-only order, priceLimit for other reduce-only orders, and the host's
                // slider progress otherwise.
                if (strategy.isReduceOnly) {
                    if (strategy.isClosing) {
                        strategy.stopPrice = progressFloat
                    } else {
                        strategy.priceLimit = progressFloat
                    }
                } else {
                    orderArea.setSliderProgress(progressFloat)
                }

                // The fraction becomes a whole percentage truncated by toInt: 0.256 gives "25%"
                // and 1.0 gives "100%".
                val value = "${(progressFloat * 100).toInt()}%"
                binding.amountInput.etEdit.setTextSilently(value, inputWatcher)

                // A drag to zero shows the least-amount tip only when opening; closing at zero,
                // and any positive value, resets the input state.
                if (progressFloat <= 0f) {
                    if (orderArea.strategy.isClosing) {
                        orderArea.resetInputState()
                    } else {
                        showLeastAmountError()
                    }
                } else {
                    orderArea.resetInputState()
                }
                orderArea.runOnLoad {
                    orderArea.refreshOrderArea()
                }
                orderArea.hideKeyboard()
            }
        })
    }

    fun unbind() {
        val editText = orderArea.binding.amountInput.etEdit
        editText.removeTextChangedListener(formatWatcher)
        editText.removeTextChangedListener(inputWatcher)
    }

    /**
     * Puts the least-amount tip, formatted with symbol and unit text, through setTakeProfitInput.
     */
    private fun showLeastAmountError() {
        orderArea.setTakeProfitInput(orderArea.getStringResource(R.string.perpetual_least_amount_error_tips, orderArea.symbol, orderArea.unitText))
    }

    /**
     * With a positive available amount the tip says the close amount cannot be zero; otherwise it
     * states a maximum close amount of "0" in the unit.
     */
    private fun showCloseAmountError() {
        val zero = "0"
        val amount = if (orderArea.strategy.getAvailableAmount().isPositive()) {
            orderArea.getStringResource(R.string.perpetual_close_amount_cannot_be_zero)
        } else {
            orderArea.getStringResource(R.string.perpetual_max_close_amount_tips, zero, orderArea.unitText)
        }
        orderArea.setTakeProfitInput(amount)
    }

    /**
     * 校验输入数据
     * */
    fun validate(): Boolean {
        // Most later rules also show a hint when they fail, so calling this has visible effects;
        // an error tip already on screen fails at once.
        if (orderArea.binding.tvErrorTips.visibility == View.VISIBLE) {
            // 错误提示可见时直接退出
            return false
        }
        // In estimate mode the empty and zero checks on the amount field, the below-minimum toast
        // and the most-amount cap are all skipped.
        val isEstimate = orderArea.isEstimateVisible

        if (!isEstimate && orderArea.amountInput.isEmpty()) {
            // 数量为空时退出
            ViewUtils.resetInputBackground(orderArea.binding.llAmount, R.drawable.input_warning_bg_r8)
            return false
        }

        if (!isEstimate && orderArea.amountInput.isZero()) {
            // 输入框值为0时退出
            if (orderArea.strategy.isClosing) {
                showCloseAmountError()
            } else {
                ViewUtils.resetInputBackground(orderArea.binding.llAmount, R.drawable.input_warning_bg_r8)
            }
            return false
        }

        // A non-positive margin always fails. Outside estimate mode with a positive typed amount,
        // a toast says the amount is below the minimum; otherwise the close or least-amount tip is
        // shown, depending on mode.
        if (!orderArea.marginCurrency.isPositive()) {
            // 保证金为0时进一步验证
            // 输入框有内容则提示开仓数量不能小于最小下单数量
            if (!isEstimate && orderArea.amountInput.isPositive()) {
                ToastUtils.showToast(R.string.perpetual_amount_less_than_min)
                return false
            }
            if (orderArea.strategy.isClosing) {
                showCloseAmountError()
            } else {
                showLeastAmountError()
            }
            return false
        }

        val strategy = orderArea.strategy
        // Only opening orders compare the margin against marketInfo.amountMin.
        if (!strategy.isClosing && orderArea.marginCurrency.isLessThan(orderArea.marketInfo.amountMin)) {
            // 如果是开仓，则校验保证金是否小于最小限制
            showLeastAmountError()
            return false
        }


        // The balance check is skipped for non-reduce-only market orders whose margin does not
        // exceed positionSizeValue: margin 10 against position 10 gives 0 from subtract2, which is
        // not positive, so no balance check runs.
        if (!strategy.isClosing) {
            // 非平仓时校验保证金是否足够
            val skipMarginCheck = !strategy.isReduceOnly && orderArea.isMarketSelected &&
                    !subtract2(orderArea.marginCurrency, orderArea.positionSizeValue).isPositive()
            val availableAmount = orderArea.viewModel.getAvailableBalanceLiveData().value
            // A null, empty or non-positive available balance yields the margin-not-enough tip.
            if (!skipMarginCheck && (availableAmount.isNullOrEmpty() || !availableAmount.isPositive())) {
                orderArea.setTakeProfitInput(orderArea.getStringResource(R.string.perpetual_margin_not_enough))
                return false
            }

            // The most-amount cap applies only outside estimate mode and when isOrderByValue is
            // false; an empty cap from getMostAmount skips it.
            if (!isEstimate && !orderArea.viewModel.isOrderByValue()) {
                // 验证最多下单数量
                val mostAmount = orderArea.getMostAmount()
                if (mostAmount.isNotEmpty() && orderArea.amountInput.isGreaterThan(mostAmount)) {
                    orderArea.setTakeProfitInput(orderArea.getStringResource(R.string.perpetual_most_amount_error_tips, mostAmount, orderArea.unitText))
                    return false
                }
            }
        }
        return true
    }
}

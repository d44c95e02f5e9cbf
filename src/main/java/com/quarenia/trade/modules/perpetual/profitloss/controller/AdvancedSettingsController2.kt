/*
 * Drives a take-profit or stop-loss settings panel for a perpetual contract, keeping three linked
 * inputs consistent: trigger price, a trigger value (yield, rise/fall percent or profit/loss
 * amount, chosen by calcType), and, in position mode, a close amount with a seek bar. Each field's
 * after-text watcher cleans its input, derives the other field's value and writes it back with
 * setTextSilently, then re-runs price validation and the profit/loss estimate. Validation warnings
 * are debounced through one RxJava timer, and the chosen trigger and price types are stored back
 * into PerpetualPriceUtils so the next panel starts with them. The listener hears about validity
 * changes, touches and price-type changes.
 */
package com.quarenia.trade.modules.perpetual.profitloss.controller

import android.annotation.SuppressLint
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment
import com.quarenia.trade.databinding.LayoutProfitLossAdvancedSettingsBinding
import com.quarenia.trade.datamanager.TradeDataCache
import com.quarenia.trade.model.perpetual.PerpetualMarketInfo
import com.quarenia.trade.model.perpetual.PerpetualStateData
import com.quarenia.trade.modules.exchange.component.customseekbar.RoundSliderSeekBar
import com.quarenia.trade.modules.perpetual.profitloss.dialog.TriggerSettingsSelectDialog
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.LanguageUtils
import com.quarenia.trade.utils.PerpetualMarketUtils
import com.quarenia.trade.utils.PerpetualPriceUtils
import com.quarenia.trade.utils.extensions.forceLtr
import com.quarenia.trade.utils.extensions.hasHighlight
import com.quarenia.trade.utils.extensions.perpetual.getContractUnitName
import com.quarenia.uicommon.extension.abs
import com.quarenia.uicommon.extension.add
import com.quarenia.uicommon.extension.addTypefaceSizeWatcher
import com.quarenia.uicommon.extension.countDecimalPlaces
import com.quarenia.uicommon.extension.divide
import com.quarenia.uicommon.extension.hasValue
import com.quarenia.uicommon.extension.isEqual
import com.quarenia.uicommon.extension.isGreaterOrEqual
import com.quarenia.uicommon.extension.isGreaterThan
import com.quarenia.uicommon.extension.isLessThan
import com.quarenia.uicommon.extension.isNegative
import com.quarenia.uicommon.extension.isNonPositive
import com.quarenia.uicommon.extension.isPositive
import com.quarenia.uicommon.extension.multiply
import com.quarenia.uicommon.extension.roundDown
import com.quarenia.uicommon.extension.roundDownBy
import com.quarenia.uicommon.extension.setOnSafeClick
import com.quarenia.uicommon.extension.setTextSilently
import com.quarenia.uicommon.extension.stripTrailingZeros
import com.quarenia.uicommon.extension.subtract
import com.quarenia.uicommon.utils.SpanBuilder
import com.quarenia.uicommon.utils.StringResources
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

/**
 * Controller for the profit/loss advanced settings panel.
 *
 * Caller must wire:
 *   - [Listener.onValidityChanged] for price-validity notifications
 *   - [Listener.onResetRequested]  for touches on the input fields
 */
class AdvancedSettingsController2(
    private val fragment: Fragment,
    marketName: String,
    private val orderPrice: String,
    private val maxAmount: String,
    private val positionSize: String,
    private val initialPrice: String = "",
    private val initialAmount: String = "",
    private val triggerType: Int? = null,
    private val isTakeProfit: Boolean,
    private val isLong: Boolean,
    private val isPositionMode: Boolean,
    private val marketType: Int,
    private var closeType: Int = 1,
    private val binding: LayoutProfitLossAdvancedSettingsBinding,
    private val listener: Listener
) {

    // ==================== Inner Interface ====================

    interface Listener {
        /**
         * Called after every validation cycle.
         * @param isValid true when the price field passes its own rules.
         */
        fun onValidityChanged(isValid: Boolean)

        /**
         * Called when the user touches one of the input fields.
         */
        fun onResetRequested()

        /**
         * Called when the user selects a different trigger price type.
         */
        fun onPriceTypeChanged(priceType: Int)
    }

    // ==================== State ====================

    private var calcType: Int = 1

    /**
     * Reference price for triggers; getLastPrice maps 1 to last, 2 to indexPrice and 3 to
     * signPrice, and any other value falls back to last.
     */
    private var priceSource: Int = 3

    /**
     * Holds the partial-close amount while the all-positions mode clears the field, so it can be
     * put back when the user returns to a partial close.
     */
    private var savedAmount: String = initialAmount
    private lateinit var marketInfo: PerpetualMarketInfo

    /**
     * Kept so derived values can be written to a field with setTextSilently along with that
     * field's own watcher. priceWatcher is on the price field, amountWatcher is on the trigger
     * field and rateWatcher is on the amount field.
     */
    private lateinit var priceWatcher: TextWatcher
    private lateinit var amountWatcher: TextWatcher
    private lateinit var rateWatcher: TextWatcher

    /** Pending delayed price warning; disposed when a new one is scheduled or the warning is cleared */
    private var debounceDisposable: Disposable? = null

    // ==================== Init ====================

    init {
        // marketType 3 takes the market from the demo list and any other value takes it from the
        // online list. getLastPrice makes the same split.
        val market = if (marketType == 3) {
            PerpetualMarketUtils.demoMarketByName(marketName)
        } else {
            PerpetualMarketUtils.onlineMarketByName(marketName)
        }
        // With no matching market, nothing below runs: marketInfo stays unset and no view or
        // listener is bound.
        if (market != null) {
            marketInfo = market
            // The order matters. initTypes sets calcType and priceSource before updateHeader reads
            // them. bindListeners assigns the watchers before fillInitialValues calls setText, and
            // that setText fires handlePriceChange, which already needs priceWatcher and
            // amountWatcher.
            initTypes()
            updateHeader()
            bindListeners()
            fillInitialValues()
            updateVisibility()
            setupFocusListeners()
        }
    }

    // ==================== Public API ====================

    fun getAmount(): String {
        // Only a partial close (closeType 1) in position mode uses the typed amount. An
        // all-positions close and the non-position order flow both use maxAmount.
        return if (isPositionMode) {
            if (closeType == 1) binding.amountInput.etInput.text.toString().stripTrailingZeros()
            else maxAmount
        } else {
            maxAmount
        }
    }

    fun getPrice(): String = binding.priceInput.etInput.text.toString().stripTrailingZeros()

    /**
     * Lets the price field take focus on touch and stops the trigger field from doing so. The
     * amount field's focus setting is left as it is.
     */
    fun focusPriceInput() {
        binding.priceInput.etInput.isFocusableInTouchMode = true
        binding.triggerInput.etInput.isFocusableInTouchMode = false
    }

    fun getCloseType(): Int = closeType

    fun getPriceSource(): Int = priceSource

    // ==================== Private helpers ====================

    @SuppressLint("ClickableViewAccessibility")
    private fun setupFocusListeners() {
        val ui = binding
        // Each touch gives touch-focus to the touched field only and asks the listener to reset.
        // Returning false leaves the event unconsumed, so the EditText still handles the touch
        // normally.
        ui.priceInput.etInput.setOnTouchListener { _, _ ->
            ui.priceInput.etInput.isFocusableInTouchMode = true
            ui.triggerInput.etInput.isFocusableInTouchMode = false
            ui.amountInput.etInput.isFocusableInTouchMode = false
            listener.onResetRequested()
            false
        }
        ui.triggerInput.etInput.setOnTouchListener { _, _ ->
            ui.priceInput.etInput.isFocusableInTouchMode = false
            ui.triggerInput.etInput.isFocusableInTouchMode = true
            ui.amountInput.etInput.isFocusableInTouchMode = false
            listener.onResetRequested()
            false
        }
        ui.amountInput.etInput.setOnTouchListener { _, _ ->
            ui.priceInput.etInput.isFocusableInTouchMode = false
            ui.triggerInput.etInput.isFocusableInTouchMode = false
            ui.amountInput.etInput.isFocusableInTouchMode = true
            listener.onResetRequested()
            false
        }
    }

    private fun initTypes() {
        // The trigger calculation mode comes from the last one stored in PerpetualPriceUtils for
        // take-profit or stop-loss, as saved by the trigger-type dialog in bindListeners.
        calcType = if (isTakeProfit) {
            PerpetualPriceUtils.takeProfitTriggerType
        } else {
            PerpetualPriceUtils.stopLossTriggerType
        }
        // An explicit triggerType of 1, 2 or 3 wins. A null or unknown value falls back to the
        // stored stop-price type for take-profit or stop-loss.
        priceSource = when (triggerType) {
            1 -> 1
            2 -> 2
            3 -> 3
            else -> if (isTakeProfit) {
                PerpetualPriceUtils.takeProfitStopPriceType
            } else {
                PerpetualPriceUtils.stopLossStopPriceType
            }
        }
    }

    private fun updateVisibility() {
        val ui = binding
        // The amount row, the percent row and the seek bar exist only in position mode. The seek
        // bar progress is set after a 500 ms delay from the initial amount.
        if (isPositionMode) {
            ui.ewlAmount.visibility = View.VISIBLE
            ui.llSeekPercent.visibility = View.VISIBLE
            ui.seekbar.visibility = View.VISIBLE
            ui.amountInput.etInput.setText(initialAmount)
            ui.tvAmountUnit.setText(marketInfo.getContractUnitName())
            ui.seekbar.setTheme(if (isTakeProfit) 1 else 0)
            updateModeViews()
            updateSeekBar(initialAmount, true)
        } else {
            ui.ewlAmount.visibility = View.GONE
            ui.llSeekPercent.visibility = View.GONE
            ui.seekbar.visibility = View.GONE
        }
    }

    private fun updateHeader() {
        val ui = binding
        // Rebuilds every label that depends on isTakeProfit, calcType or priceSource, so it is
        // called again after either selection dialog changes those values.
        ui.flagType.setBackgroundColor(ContextCompat.getColor(fragment.requireContext(), if (isTakeProfit) R.color.color_positive else R.color.color_negative))
        ui.tvTriggerType.setTriggerText(fragment.requireContext().getString(if (isTakeProfit) R.string.perpetual_take_profit else R.string.perpetual_stop_loss), calcType)
        ui.tvPriceType.setText(PerpetualPriceUtils.getPriceTypeShortLabel(priceSource))
        ui.tvTriggerUnit.setUnitText(calcType)
        setCalcTypeLabel(calcType)
        ui.priceInput.tvLabel.setTextAndRefresh(ui.priceInput.etInput, fragment.requireContext().getString(R.string.plan_order_stop_price))
    }

    private fun bindListeners() {
        val ui = binding
        ui.tvTriggerType.setOnSafeClick {
            // Stores the new mode both locally and in the shared PerpetualPriceUtils field, then
            // recomputes the trigger value from the current price so the field shows a value in
            // the new unit.
            TriggerSettingsSelectDialog.show(fragment.childFragmentManager, calcType, isPositionMode) { newType ->
                calcType = newType
                if (isTakeProfit) PerpetualPriceUtils.takeProfitTriggerType = newType
                else PerpetualPriceUtils.stopLossTriggerType = newType
                updateHeader()
                // Recalculate the trigger value with the new calcType
                handlePriceChange(ui.priceInput.etInput.text!!)
            }
        }
        // The clear icon empties all three inputs and the seek bar.
        ui.ivClear.setOnSafeClick { resetFields() }
        ui.tvPriceType.setOnSafeClick {
            // The new reference price changes the position-mode comparisons in validatePrice and
            // the calcType 1 math. Re-running handlePriceChange refreshes the trigger value, the
            // validity and the estimate at once.
            PerpetualPriceUtils.showPriceTypeDialog(fragment.requireContext(), priceSource) { newType ->
                priceSource = newType
                // Persist the selection
                if (isTakeProfit) {
                    PerpetualPriceUtils.takeProfitStopPriceType = priceSource
                } else {
                    PerpetualPriceUtils.stopLossStopPriceType = priceSource
                }
                listener.onPriceTypeChanged(priceSource)
                updateHeader()
                // Recalculate the trigger value with the new priceSource
                handlePriceChange(ui.priceInput.etInput.text!!)
            }
        }

        ui.priceInput.tvLabel.bindFocusAndWatcher(ui.priceInput.etInput)
        ui.triggerInput.tvLabel.bindFocusAndWatcher(ui.triggerInput.etInput)
        ui.amountInput.tvLabel.bindFocusAndWatcher(ui.amountInput.etInput)

        // Typing in the price field runs handlePriceChange, typing in the trigger field runs
        // handleRateChange, and typing in the amount field runs handleAmountChange.
        ui.priceInput.etInput.addTypefaceSizeWatcher(14, 14)
        priceWatcher = ui.priceInput.etInput.doAfterTextChanged { handlePriceChange(it!!) }

        ui.triggerInput.etInput.addTypefaceSizeWatcher(14, 14)
        amountWatcher = ui.triggerInput.etInput.doAfterTextChanged { handleRateChange(it!!) }

        ui.amountInput.etInput.addTypefaceSizeWatcher(14, 14)
        rateWatcher = ui.amountInput.etInput.doAfterTextChanged { text -> handleAmountChange(text.toString()) }

        ui.seekbar.setOnProgressChangeListener(object : RoundSliderSeekBar.OnProgressChangeListener {
            override fun onProgressChanged(seekBar: RoundSliderSeekBar?, progress: Int, progressFloat: Float, fromUser: Boolean) {
                // Progress set from code, such as by updateSeekBar, is ignored, so writing the
                // amount does not feed back into the slider.
                if (!fromUser) return
                // The amount is progress times maxAmount, cut (not rounded) to amountPrec decimals
                // by substring. For example, 0.5 × 3.333 = 1.6665, which becomes 1.66 when
                // amountPrec is 2.
                var amount = progressFloat.toString().multiply(maxAmount).stripTrailingZeros()
                if (amount.contains(".")) {
                    if (marketInfo.amountPrec == 0) {
                        amount = amount.substring(0, amount.indexOf("."))
                    } else {
                        val decimalCount = amount.substring(amount.indexOf(".")).length
                        if (decimalCount > marketInfo.amountPrec + 1) {
                            amount = amount.substring(0, amount.indexOf(".") + marketInfo.amountPrec + 1)
                        }
                    }
                }
                // Text is written only when the value really changes. The write fires
                // handleAmountChange, which recalculates the estimate and resets the slider
                // position from the amount.
                if (!amount.isEqual(binding.amountInput.etInput.text.toString().stripTrailingZeros())) {
                    binding.amountInput.etInput.setText(amount)
                }
            }
        })

        ui.tvPositionType.setOnSafeClick {
            // Switching between all positions (0) and a partial close (1) changes what getAmount
            // returns, so updateModeViews also refreshes the amount-dependent calculations.
            PerpetualPriceUtils.showClosingQuantityDialog(fragment.requireContext(), closeType) { position ->
                closeType = position
                updateModeViews()
            }
        }
    }

    private fun fillInitialValues() {
        val ui = binding
        // These setText calls go through the watchers, so the initial price already yields a
        // trigger value, a validity callback and an estimate.
        ui.triggerInput.etInput.setText("")
        ui.priceInput.etInput.setText(initialPrice)
        ui.amountInput.etInput.setText(initialAmount)
    }

    private fun updateModeViews() {
        val ui = binding
        if (isPositionMode) {
            // For an all-positions close, the typed amount is stashed in savedAmount and the field
            // is cleared and disabled. handleAmountChange is then run with maxAmount, so the seek
            // bar and estimate follow the full position, because getAmount now returns maxAmount.
            if (closeType == 0) {
                ui.seekbar.visibility = View.GONE
                ui.llSeekPercent.visibility = View.GONE
                ui.llAmount.backgroundTintList = ContextCompat.getColorStateList(fragment.requireContext(), R.color.color_bg_under_disable)
                ui.amountInput.tvLabel.setTextAndRefresh(ui.amountInput.etInput, StringResources.getString(R.string.perpetual_profit_loss_all_positions))
                savedAmount = ui.amountInput.etInput.text.toString()
                ui.amountInput.etInput.setText(null)
                handleAmountChange(maxAmount)
                ui.amountInput.etInput.isEnabled = false
                ui.tvPositionType.text = StringResources.getString(R.string.perpetual_profit_loss_all_positions)
                ui.viewAmountDivider.setBackgroundColor(ContextCompat.getColor(fragment.requireContext(), R.color.color_text_quaternary))
            } else {
                ui.seekbar.visibility = View.VISIBLE
                ui.llSeekPercent.visibility = View.VISIBLE
                ui.llAmount.backgroundTintList = ContextCompat.getColorStateList(fragment.requireContext(), R.color.color_input)
                ui.amountInput.tvLabel.setTextAndRefresh(ui.amountInput.etInput, StringResources.getString(R.string.amount))
                // Restoring the stashed text fires handleAmountChange through the amount watcher,
                // so the derived values follow the partial amount again.
                ui.amountInput.etInput.setText(savedAmount)
                ui.amountInput.etInput.isEnabled = true
                ui.tvPositionType.text = StringResources.getString(R.string.perpetual_profit_loss_partial_positions)
                ui.viewAmountDivider.setBackgroundColor(ContextCompat.getColor(fragment.requireContext(), R.color.color_divider_line))
            }
        }
    }

    private fun setCalcTypeLabel(calcType: Int) {
        // Label for the trigger input by mode: 0 is rate of return, 1 is rise and fall, 2 is
        // profit and loss, and any other value gives an empty label.
        val label = when (calcType) {
            0 -> fragment.requireContext().getString(R.string.perpetual_position_rate_of_return)
            1 -> fragment.requireContext().getString(R.string.rise_and_fall)
            2 -> fragment.requireContext().getString(R.string.profit_and_loss)
            else -> ""
        }
        binding.triggerInput.tvLabel.setTextAndRefresh(binding.triggerInput.etInput, label)
    }

    @SuppressLint("SetTextI18n")
    private fun TextView.setTriggerText(triggerText: String, calcType: Int) {
        val typeText = when (calcType) {
            0 -> context.getString(R.string.perpetual_trigger_settings_by_yield)
            1 -> context.getString(R.string.perpetual_trigger_settings_by_rate)
            2 -> context.getString(R.string.perpetual_trigger_settings_by_profit_loss)
            else -> ""
        }
        text = "$triggerText-$typeText"
    }

    private fun TextView.setUnitText(calcType: Int) {
        // Modes 0 and 1 are percentages. Mode 2 is an amount in the money currency when
        // isQuantityInMoney is true, and in the stock currency otherwise.
        text = when (calcType) {
            0 -> context.getString(R.string.percent_sign)
            1 -> context.getString(R.string.percent_sign)
            2 -> if (isQuantityInMoney()) marketInfo.money else marketInfo.stock
            else -> ""
        }
    }

    private fun isQuantityInMoney(): Boolean = marketInfo.type == 1

    private fun isSignAllowed(): Boolean {
        // When this returns true, handleRateChange forces a leading minus on the trigger value. In
        // mode 1 that happens for a take-profit on a short or a stop-loss on a long. In the other
        // modes it happens for every stop-loss. For example, a long stop-loss typed as 5 in mode 1
        // becomes -5, which puts the price 5% below the reference.
        if (calcType == 1) {
            return isTakeProfit != isLong
        }
        return !isTakeProfit
    }

    /**
     * Shows [notificationMsg] as a price warning after 500ms, replacing any pending one.
     */
    private fun scheduleUpdate(notificationMsg: String) {
        val ui = binding
        // Only one warning can be pending: the previous timer is disposed before a new one starts,
        // so quick typing shows just the last message.
        debounceDisposable?.takeIf { !it.isDisposed }?.dispose()
        debounceDisposable = io.reactivex.Observable
            .timer(500, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // The warning replaces the estimate. updateEstimateText skips drawing while a
                // warning shows, but because of the delay an estimate can appear first and be
                // hidden when the timer fires.
                ui.ewlPrice.showWarning(notificationMsg)
                ui.tvEstimate.visibility = View.GONE
            }
    }

    /**
     * Shows a warning and returns false when the price is empty, non-positive or on the
     * wrong side of the reference price.
     */
    private fun validatePrice(price: String): Boolean {
        when {
            // An empty price is invalid but gives no warning, and any shown or pending warning is
            // removed.
            price.isEmpty() -> {
                cancelPendingUpdate()
                return false
            }
            price.isNonPositive() -> {
                val msg = if (isTakeProfit) {
                    StringResources.getString(R.string.spot_grid_take_profit_zero_error)
                } else {
                    StringResources.getString(R.string.spot_grid_stop_loss_zero_error)
                }
                scheduleUpdate(msg)
                return false
            }
        }
        // In position mode the price is compared with the live reference price chosen by
        // priceSource. A long take-profit must be above it and a long stop-loss below it, and the
        // sides are reversed for a short.
        if (isPositionMode) {
            // Checked against the selected reference price
            if (isTakeProfit) {
                if (isLong) {
                    if (!price.isGreaterThan(getLastPrice())) {
                        scheduleUpdate(fragment.requireContext().getString(R.string.perpetual_take_profit_price_need_higher_last_price, getLastPrice().stripTrailingZeros()))
                        return false
                    }
                } else {
                    if (!price.isLessThan(getLastPrice())) {
                        scheduleUpdate(fragment.requireContext().getString(R.string.perpetual_take_profit_price_need_lower_last_price, getLastPrice().stripTrailingZeros()))
                        return false
                    }
                }
            } else {
                if (isLong) {
                    if (!price.isLessThan(getLastPrice())) {
                        scheduleUpdate(fragment.requireContext().getString(R.string.perpetual_stop_loss_price_need_lower_last_price, getLastPrice().stripTrailingZeros()))
                        return false
                    }
                } else {
                    if (!price.isGreaterThan(getLastPrice())) {
                        scheduleUpdate(fragment.requireContext().getString(R.string.perpetual_stop_loss_price_need_higher_last_price, getLastPrice().stripTrailingZeros()))
                        return false
                    }
                }
            }
            cancelPendingUpdate()
            // A price on the right side is still reported invalid when the effective amount is not
            // positive.
            return getAmount().isPositive()
        }
        // Checked against the order price
        if (isTakeProfit) {
            if (isLong) {
                if (!price.isGreaterThan(orderPrice)) {
                    scheduleUpdate(fragment.requireContext().getString(R.string.perpetual_take_profit_price_need_higher_order_price, orderPrice.stripTrailingZeros()))
                    return false
                }
            } else {
                if (!price.isLessThan(orderPrice)) {
                    scheduleUpdate(fragment.requireContext().getString(R.string.perpetual_take_profit_price_need_lower_order_price, orderPrice.stripTrailingZeros()))
                    return false
                }
            }
        } else {
            if (isLong) {
                if (!price.isLessThan(orderPrice)) {
                    scheduleUpdate(fragment.requireContext().getString(R.string.perpetual_stop_loss_price_need_lower_order_price, orderPrice.stripTrailingZeros()))
                    return false
                }
            } else {
                if (!price.isGreaterThan(orderPrice)) {
                    scheduleUpdate(fragment.requireContext().getString(R.string.perpetual_stop_loss_price_need_higher_order_price, orderPrice.stripTrailingZeros()))
                    return false
                }
            }
        }
        cancelPendingUpdate()
        return true
    }

    private fun cancelPendingUpdate() {
        val ui = binding
        // Drops any pending delayed warning as well as the shown one, so a warning scheduled for
        // an earlier, wrong value cannot appear after the value became valid.
        debounceDisposable?.takeIf { !it.isDisposed }?.dispose()
        ui.ewlPrice.hideWarning()
    }

    private fun limitPriceDecimals(s: Editable) {
        val priceStringIfUnrestricted = s.toString()
        val pointLoc = priceStringIfUnrestricted.indexOf(".")
        // At most one trailing character is removed per call. That is enough while typing, because
        // each keystroke adds one digit. For example, with money precision 2, "1.234" becomes
        // "1.23". A leading dot (pointLoc 0) is left alone here because handlePriceChange strips
        // it first.
        if (pointLoc > 0) {
            val restrictedDecimalCounter = PerpetualMarketUtils.moneyPrecision(marketInfo)
            if (priceStringIfUnrestricted.substring(pointLoc + 1).length > restrictedDecimalCounter) {
                s.delete(priceStringIfUnrestricted.length - 1, priceStringIfUnrestricted.length)
            }
        }
    }

    private fun limitAmountDecimals(s: Editable, calcType: Int) {
        val amountStringIfUnrestricted = s.toString()
        val pointLoc = amountStringIfUnrestricted.indexOf(".")
        if (pointLoc > 0) {
            // The trigger field allows 2 decimals for the percent modes 0 and 1 and 4 for the
            // profit/loss amount mode 2.
            val restrictedDecimalCounter = when (calcType) {
                0, 1 -> 2
                2 -> 4
                else -> 2
            }
            if (amountStringIfUnrestricted.substring(pointLoc + 1).length > restrictedDecimalCounter) {
                s.delete(amountStringIfUnrestricted.length - 1, amountStringIfUnrestricted.length)
            }
        }
    }

    private fun notifyValidity() {
        // Runs after every change to any field, so the listener always sees the validity of the
        // current price together with the current amount.
        val isValid = validatePrice(getPrice())
        listener.onValidityChanged(isValid)
    }

    private fun calculateRatePrice(rate: String, calcType: Int, callback: (String) -> Unit) {
        var result = ""
        // Empty text and a bare "-" typed on its own produce an empty price.
        if (rate.hasValue() && rate != "-") {
            when (calcType) {
                0 -> {
                    // Mode 0 turns a yield into a price move by dividing by positionSize. For
                    // example, rate 10 and positionSize 5 give 0.02, so a long at orderPrice 100
                    // targets 102 and a short targets 98.
                    val profitLossRate = rate.divide("100").divide(positionSize)
                    val targetPrice = if (isLong) {
                        orderPrice.multiply("1".add(profitLossRate))
                    } else {
                        orderPrice.multiply("1".subtract(profitLossRate))
                    }
                    result = targetPrice.roundDown(moneyPrecision).stripTrailingZeros()
                }
                1 -> {
                    // Mode 1 applies the percentage to the live reference price in position mode
                    // and to orderPrice otherwise. For example, -5 on 200 gives 190.
                    result = if (isPositionMode) {
                        getLastPrice().multiply(("1".add(rate.divide("100")))).roundDown(moneyPrecision).stripTrailingZeros()
                    } else {
                        orderPrice.multiply(("1".add(rate.divide("100")))).roundDown(moneyPrecision).stripTrailingZeros()
                    }
                }
                2 -> {
                    // Mode 2 needs an amount. With none, the result stays empty.
                    if (getAmount().hasValue()) {
                        if (isLong) {
                            if (isQuantityInMoney()) {
                                // When quantity is in money, profit over amount is the price move.
                                // For example, orderPrice 100, rate 50 and amount 10 give 105 for
                                // a long.
                                val targetPriceMoneyUnit =
                                    orderPrice.add(rate.divide(getAmount()))
                                result = targetPriceMoneyUnit.roundDown(moneyPrecision).stripTrailingZeros()
                            } else {
                                // Otherwise the target is solved on reciprocal prices: 1/target =
                                // 1/orderPrice − rate/amount/multiplier. For example, orderPrice
                                // 100, rate 1, amount 100 and multiplier 1 give 0.01 − 0.01 = 0.
                                // When the reciprocal is not positive, the 999999999999 cap is
                                // used in place of dividing by it.
                                val reciprocalOrderPrice = "1".divide(orderPrice)
                                val lossAvgPrice = rate.divide(getAmount()).divide(marketInfo.multiplier)
                                val reciprocalTargetPrice = reciprocalOrderPrice.subtract(lossAvgPrice)
                                result = if (reciprocalTargetPrice.isNonPositive()) {
                                    "999999999999"
                                } else {
                                    "1".divide(reciprocalTargetPrice).roundDown(moneyPrecision).stripTrailingZeros()
                                }
                            }
                        } else {
                            if (isQuantityInMoney()) {
                                val targetPriceMoneyUnit =
                                    orderPrice.subtract(rate.divide(getAmount()))
                                result = targetPriceMoneyUnit.roundDown(moneyPrecision).stripTrailingZeros()
                            } else {
                                val reciprocalOrderPrice = "1".divide(orderPrice)
                                val lossAvgPrice = rate.divide(getAmount()).divide(marketInfo.multiplier)
                                val reciprocalTargetPrice = reciprocalOrderPrice.add(lossAvgPrice)
                                result = "1".divide(reciprocalTargetPrice).roundDown(moneyPrecision).stripTrailingZeros()
                            }
                        }
                    }
                }
            }
        }
        // The callback always runs, with an empty string when nothing could be computed, so the
        // caller always writes the price field.
        callback(result)
    }

    private fun calculateRateFromPrice(price: String, calcType: Int, callback: (String) -> Unit) {
        var result = ""
        if (price.hasValue()) {
            when (calcType) {
                0 -> {
                    // The inverse of mode 0 in calculateRatePrice. For example, a long at
                    // orderPrice 100 with price 102 and positionSize 5 gives (1.02 − 1) × 5 × 100
                    // = 10, rounded down to 2 decimals.
                    result = if (isLong) {
                        val targetPriceRate = price.divide(orderPrice).subtract("1")
                        val gainPercentRate = targetPriceRate.multiply(positionSize).multiply("100")
                        gainPercentRate.roundDown(2).stripTrailingZeros()
                    } else {
                        val targetPriceRate = "1".subtract(price.divide(orderPrice))
                        val gainPercentRate = targetPriceRate.multiply(positionSize).multiply("100")
                        gainPercentRate.roundDown(2).stripTrailingZeros()
                    }
                }
                1 -> {
                    // Mode 1 gives the percentage distance from the same base used in
                    // calculateRatePrice. For example, 190 against 200 gives -5.
                    result = if (isPositionMode) {
                        price.divide(getLastPrice()).subtract("1").multiply("100").roundDown(2).stripTrailingZeros()
                    } else {
                        price.divide(orderPrice).subtract("1").multiply("100").roundDown(2).stripTrailingZeros()
                    }
                }
                2 -> {
                    if (getAmount().hasValue()) {
                        if (isLong) {
                            if (isQuantityInMoney()) {
                                // In mode 2 the profit/loss is the price move times amount times
                                // multiplier, rounded down to 4 decimals. For example, a long at
                                // 100 with price 105, amount 10 and multiplier 1 gives 50.
                                val amountTotal = price.subtract(orderPrice).multiply(getAmount())
                                result = amountTotal.multiply(marketInfo.multiplier).roundDown(4).stripTrailingZeros()
                            } else {
                                // When quantity is not in money, the move is taken on reciprocal
                                // prices, matching the reciprocal branch of calculateRatePrice.
                                val quantityMoney = "1".divide(orderPrice).subtract("1".divide(price))
                                val amountTotal = quantityMoney.multiply(getAmount())
                                result = amountTotal.multiply(marketInfo.multiplier).roundDown(4).stripTrailingZeros()
                            }
                        } else {
                            if (isQuantityInMoney()) {
                                val amountTotal = orderPrice.subtract(price).multiply(getAmount())
                                result = amountTotal.multiply(marketInfo.multiplier).roundDown(4).stripTrailingZeros()
                            } else {
                                val quantityMoney = "1".divide(price).subtract("1".divide(orderPrice))
                                val amountTotal = quantityMoney.multiply(getAmount())
                                result = amountTotal.multiply(marketInfo.multiplier).roundDown(4).stripTrailingZeros()
                            }
                        }
                    }
                }
            }
        }
        callback(result)
    }

    private fun calculateProfitLoss(callback: (String) -> Unit) {
        var profitLossAmount = ""
        // The estimate is computed only when price, order price and amount are all positive.
        // Otherwise an empty string is passed, which hides the estimate.
        if (getPrice().isNotEmpty() && getPrice().isPositive() && orderPrice.isNotEmpty() && orderPrice.isPositive() && getAmount().isNotEmpty() && getAmount().isPositive()) {
            // A long is sent as direction 2 and a short as direction 1. Money-quantity markets use
            // calcRatioAmount with scale 4, and other markets use calcSpreadAmount with the
            // multiplier and scale 8.
            val direction = if (isLong) 2 else 1
            if (isQuantityInMoney()) {
                profitLossAmount =
                    PerpetualMarketUtils.calcRatioAmount(direction, orderPrice, getPrice(), getAmount(), 4)
            } else {
                profitLossAmount = PerpetualMarketUtils.calcSpreadAmount(
                    direction,
                    orderPrice,
                    getPrice(),
                    getAmount(),
                    marketInfo.multiplier,
                    8,
                )
            }
        }
        callback(profitLossAmount)
    }

    private fun resetFields() {
        val ui = binding
        // Each setText runs its field's watcher, so clearing also recalculates validity and hides
        // the estimate through the empty results.
        ui.triggerInput.etInput.setText("")
        ui.priceInput.etInput.setText("")
        ui.amountInput.etInput.setText("")
        ui.seekbar.setProgress(0f)
        ui.ewlPrice.hideWarning()
    }

    private fun updateEstimateText(resultText: String) {
        val ui = binding
        // The estimate is shown only for a non-empty result while no price warning is visible.
        if (resultText.hasValue() && !ui.ewlPrice.isShowing()) {
            val rtl = LanguageUtils.isRightToLeft()

            val priceUnit = marketInfo.money
            val estimateUnit = if (isQuantityInMoney()) marketInfo.money else marketInfo.stock

            // In right-to-left languages the unit goes before the number. forceLtr keeps the
            // digits and minus sign in order inside the mixed text.
            val priceDisplay = if (rtl) "$priceUnit ${getPrice().forceLtr()}" else "${getPrice().forceLtr()} $priceUnit"
            val estimateDisplay = if (rtl) "$estimateUnit ${resultText.forceLtr()}" else "${resultText.forceLtr()} $estimateUnit"

            val priceColor = R.color.color_text_primary
            // A negative result is colored as a loss, and any other value as a profit.
            val estimateColor = if (resultText.isNegative()) R.color.color_negative else R.color.color_positive

            // The amount is only shown for a partial close of a position
            if (isPositionMode && closeType == 1) {
                val amountUnit = "${getAmount()} ${marketInfo.getContractUnitName()}"
                val amountColor = R.color.color_text_primary
                // The template's price, amount and result pieces are found again in the formatted
                // string to color them. The result uses highlightLast, so it is picked even if the
                // same text appeared earlier.
                ui.tvEstimate.text = SpanBuilder(fragment.requireContext(), fragment.requireContext().getString(R.string.perpetual_estimate_profit_loss_position_tip, PerpetualPriceUtils.getPriceTypeLabel(priceSource), priceDisplay, amountUnit, estimateDisplay))
                    .highlightFirst(priceDisplay)
                    .setColorRes(priceColor)
                    .highlightFirst(amountUnit)
                    .setColorRes(amountColor)
                    .highlightLast(estimateDisplay)
                    .setColorRes(estimateColor)
            } else {
                ui.tvEstimate.text = SpanBuilder(fragment.requireContext(), fragment.requireContext().getString(R.string.perpetual_estimate_profit_loss_tip, PerpetualPriceUtils.getPriceTypeLabel(priceSource), priceDisplay, estimateDisplay))
                    .highlightFirst(priceDisplay)
                    .setColorRes(priceColor)
                    .highlightLast(estimateDisplay)
                    .setColorRes(estimateColor)
            }
            ui.tvEstimate.visibility = View.VISIBLE
        } else {
            ui.tvEstimate.visibility = View.GONE
        }
    }

    private fun updateSeekBar(amount: String, backWithDelay: Boolean) {
        var percentageValue = 0f
        try {
            // The fraction is amount divided by maxAmount (rounded down to amountPrec), rounded
            // down to 2 decimals. Any exception from the parse or the division leaves the fraction
            // at 0. For example, 1.66 of 3.33 gives 0.49.
            percentageValue = amount.divide(maxAmount.roundDown(marketInfo.amountPrec)).roundDown(2).toFloat()
        } catch (e: Exception) {
        }
        if (backWithDelay) {
            val delayedValue = percentageValue
            // The value is clamped to 0..1 before it is set. The delayed form is used on initial
            // setup, where the seek bar may not be ready to take progress immediately.
            binding.seekbar.postDelayed({ binding.seekbar.setProgress(if (delayedValue > 1) 1f else if (delayedValue < 0) 0f else delayedValue) }, 500)
        } else {
            binding.seekbar.setProgress(if (percentageValue > 1) 1f else if (percentageValue < 0) 0f else percentageValue)
        }
    }

    private fun updateConfirmTint() {
        val ui = binding
        // The clear icon is drawn active when any of the three inputs has text, and dimmed
        // otherwise.
        val hasInput = ui.amountInput.etInput.text.toString().isNotEmpty() || getPrice().isNotEmpty() || getRateText().isNotEmpty()
        ui.ivClear.setImageTintList(ContextCompat.getColorStateList(ui.ivClear.context, if (hasInput) R.color.color_text_secondary else R.color.color_text_quaternary))
    }

    private fun getLastPrice(): String {
        // Demo markets (marketType 3) read a state snapshot and other markets read the live state.
        // A missing state or field gives an empty string.
        val state: PerpetualStateData? = if (marketType == 3) {
            TradeDataCache.getInstance().getPerpetualStateSnapshot(marketInfo.name)
        } else {
            TradeDataCache.getInstance().getPerpetualState(marketInfo.name)
        }
        return when (priceSource) {
            1 -> state?.last
            2 -> state?.indexPrice
            3 -> state?.signPrice
            else -> state?.last
        } ?: ""
    }

    /**
     * Read on each use, so the value always follows marketInfo's money precision.
     */
    private val moneyPrecision: Int get() = PerpetualMarketUtils.moneyPrecision(marketInfo)

    private fun handlePriceChange(s: Editable) {
        val ui = binding
        val priceStringIfUnrestricted = s.toString()
        // A leading dot is removed so the field never starts with ".".
        if (priceStringIfUnrestricted.startsWith(".")) {
            s.delete(0, 1)
        }
        limitPriceDecimals(s)
        var currentPrice = s.toString()
        // Prices above the cap lose their last typed character, which keeps the price at or below
        // 999999999999.
        if (currentPrice.isGreaterThan("999999999999")) {
            s.delete(s.length - 1, s.length)
            currentPrice = s.toString()
        }
        // A value ending in "." is left alone, so the user can still type decimals. Once the price
        // has as many decimals as the tick size, it is written back after roundDownBy with the
        // tick size. The cursor position is limited to the text length, because the new text can
        // be shorter.
        if (currentPrice.isNotEmpty() && !currentPrice.endsWith(".")) {
            val priceDecimalCount = currentPrice.countDecimalPlaces()
            val tickSizeDecimalCount = marketInfo.getTickSize().countDecimalPlaces()
            if (priceDecimalCount >= tickSizeDecimalCount) {
                ui.priceInput.etInput.setTextSilently(currentPrice.roundDownBy(marketInfo.getTickSize()), priceWatcher, ui.priceInput.etInput.selectionStart.coerceAtMost(ui.priceInput.etInput.length()))
            }
        }
        // The trigger value is derived from the new price. It is written with the trigger field's
        // watcher, amountWatcher, so handleRateChange does not derive the price again.
        calculateRateFromPrice(currentPrice, calcType) { ui.triggerInput.etInput.setTextSilently(it, amountWatcher) }
        notifyValidity()
        calculateProfitLoss { updateEstimateText(it) }
        updateConfirmTint()
    }

    private fun handleAmountChange(rawText: String) {
        val ui = binding
        val text = rawText
        // A lone dot is cleared. With amountPrec 0, dots are removed. Otherwise extra decimals are
        // cut, for example "1.2345" becomes "1.23" when amountPrec is 2.
        if (text == ".") {
            ui.amountInput.etInput.setTextSilently("", rateWatcher)
        } else if (text.contains(".")) {
            if (marketInfo.amountPrec == 0) {
                ui.amountInput.etInput.setTextSilently(text.replace(".", ""), rateWatcher)
            } else {
                if (text.endsWith(".")) {
                    // A trailing dot means the user is still typing, so no recalculation runs
                    // until a digit follows.
                    return
                }
                val decimalCount = text.substring(text.indexOf(".")).length
                if (decimalCount > marketInfo.amountPrec + 1) {
                    ui.amountInput.etInput.setTextSilently(text.substring(0, text.indexOf(".") + marketInfo.amountPrec + 1), rateWatcher)
                }
            }
        }
        // The range checks use the text as it was typed. A negative amount clears the field, and
        // one above maxAmount is replaced by maxAmount.
        if (text.isNegative()) {
            ui.amountInput.etInput.setTextSilently("", rateWatcher)
        } else if (text.isGreaterThan(maxAmount)) {
            ui.amountInput.etInput.setTextSilently(maxAmount.stripTrailingZeros(), rateWatcher)
        }
        updateSeekBar(getAmount(), false)
        // With no price yet, the price is derived from the trigger value. With a price present,
        // only mode 2 recomputes the trigger value, because modes 0 and 1 do not depend on the
        // amount.
        if (getPrice().isEmpty()) {
            calculateRatePrice(getRateText(), calcType) { ui.priceInput.etInput.setTextSilently(it, priceWatcher) }
        } else if (calcType == 2) {
            calculateRateFromPrice(getPrice(), calcType) { ui.triggerInput.etInput.setTextSilently(it, amountWatcher) }
        }
        notifyValidity()
        calculateProfitLoss { updateEstimateText(it) }
        updateConfirmTint()
    }

    private fun getRateText(): String = binding.triggerInput.etInput.text.toString().stripTrailingZeros()

    private fun handleRateChange(s: Editable) {
        val ui = binding
        val priceStringIfUnrestricted = s.toString()
        if (priceStringIfUnrestricted.startsWith(".")) {
            s.delete(0, 1)
        }
        // Mirrors handlePriceChange for the trigger field: strip a leading dot, then cut decimals
        // to 2 or 4 depending on calcType.
        limitAmountDecimals(s, calcType)
        var text = s.toString()
        // Trigger values whose absolute value is above the cap lose their last character.
        if (text.hasHighlight() && text.abs().isGreaterThan("999999999999")) {
            s.delete(s.length - 1, s.length)
            text = s.toString()
        }
        // The minus sign is added to both the field and the local text, so the price calculation
        // below uses the signed value.
        if (text.isNotEmpty() && isSignAllowed() && !text.contains("-")) {
            ui.triggerInput.etInput.setTextSilently("-$text", amountWatcher)
            text = "-$text"
        }
        calculateRatePrice(text, calcType) { result ->
            if (result.isGreaterOrEqual("999999999999")) {
                ui.priceInput.etInput.setTextSilently("999999999999", priceWatcher)
                calculateRateFromPrice("999999999999", calcType) { ui.triggerInput.etInput.setTextSilently(it, amountWatcher) }
            } else if (result.isNegative()) {
                ui.priceInput.etInput.setTextSilently("0", priceWatcher)
                calculateRateFromPrice("0", calcType) { ui.triggerInput.etInput.setTextSilently(it, amountWatcher) }
            } else {
                // Price writes go through priceWatcher, so the derived price does not run
                // handlePriceChange again. Validity and the estimate are refreshed here instead.
                ui.priceInput.etInput.setTextSilently(result.roundDown(moneyPrecision).stripTrailingZeros(), priceWatcher)
            }
            notifyValidity()
            calculateProfitLoss { updateEstimateText(it) }
        }
        // Runs after the price callback, so the clear icon reflects both the trigger text and the
        // derived price.
        updateConfirmTint()
    }
}

/*
 * Drives the take-profit or stop-loss advanced-settings panel, where a trigger price and a trigger
 * value (a rate, a rise/fall percentage or a profit/loss amount) are kept in sync and, for
 * position orders, a close quantity is set by text field or seek bar. Each of the three inputs has
 * its own TextWatcher; an edit in one field recomputes the other through deriveFromPrice or
 * deriveFromValue and writes it back with setTextSilently, passing that field's watcher. After
 * every edit the price is checked against the entry price or a live reference price, the listener
 * gets the valid and error flags, and an estimated profit/loss line is rebuilt or hidden.
 * Invalid-price hints are debounced through a 500 ms Rx timer held in hintDisposable. The panel is
 * wired in init only when the market is found, and releaseWatchers detaches the watchers and the
 * pending hint.
 */
package com.quarenia.trade.modules.perpetual.profitloss.controller

import android.annotation.SuppressLint
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.quarenia.trade.databinding.LayoutProfitLossAdvancedSettingsBinding
import com.quarenia.trade.datamanager.TradeDataCache
import com.quarenia.trade.model.perpetual.PerpetualMarketInfo
import com.quarenia.trade.modules.exchange.component.customseekbar.RoundSliderSeekBar
import com.quarenia.trade.modules.perpetual.profitloss.dialog.TriggerSettingsSelectDialog
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.PerpetualMarketUtils
import com.quarenia.trade.utils.PerpetualPriceUtils
import com.quarenia.trade.utils.extensions.hasHighlight
import com.quarenia.trade.utils.extensions.perpetual.getContractUnitName
import com.quarenia.uicommon.extension.NumberUtils
import com.quarenia.uicommon.extension.addTypefaceSizeWatcher
import com.quarenia.uicommon.extension.setOnSafeClick
import com.quarenia.uicommon.extension.setTextSilently
import com.quarenia.uicommon.utils.SpanBuilder
import com.quarenia.uicommon.utils.StringResources
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

/**
 * The market is looked up from the demo list when orderType is 3 and from the online list
 * otherwise. closeMode 1 means the amount field holds a typed partial quantity; 0 switches to the
 * whole position.
 */
class AdvancedSettingsController(
    private val fragment: Fragment,
    marketName: String,
    private val entryPrice: String,
    private val positionAmount: String,
    private val feeRate: String,
    private val initialTriggerPrice: String = "",
    private val initialAmount: String = "",
    private val initialUnit: Int? = null,
    private val isTakeProfit: Boolean,
    private val isReverse: Boolean,
    private val isPositionOrder: Boolean,
    private val orderType: Int,
    private var closeMode: Int = 1,
    private val binding: LayoutProfitLossAdvancedSettingsBinding,
    private val listener: SettingsListener
) {

    /**
     * Callbacks to the host: the valid and error flags after each check, a touch on any input
     * field, and a change of the price-type selection.
     */
    interface SettingsListener {
        fun onValidChanged(valid: Boolean)

        fun onErrorChanged(error: Boolean)

        fun onFieldFocused()

        fun onTypeChanged(type: Int)
    }

    /**
     * Assigned only in init when the market lookup succeeds; any method that reads it needs that
     * lookup to have succeeded.
     */
    private lateinit var marketInfo: PerpetualMarketInfo
    /**
     * Chooses the trigger formula: 0 is the feeRate-scaled percentage, 1 the plain percentage
     * change, 2 the absolute profit/loss amount. Overwritten from stored preferences in
     * initTriggerType.
     */
    private var triggerType: Int = 1
    /**
     * Chooses which live price referencePrice reads (1 last, 2 index, 3 sign price) and the
     * price-type label; set from initialUnit or the stored preference in initTriggerType.
     */
    private var quantityType: Int = 3

    /**
     * Each watcher is kept so that writes into its field can hand it to setTextSilently, and so
     * releaseWatchers can remove it.
     */
    private lateinit var priceWatcher: TextWatcher
    private lateinit var ratioWatcher: TextWatcher
    private lateinit var amountWatcher: TextWatcher
    /**
     * Holds the pending delayed hint so a newer hint or a passing check can dispose it before it
     * shows.
     */
    private var hintDisposable: Disposable? = null
    /**
     * Keeps the partial quantity typed before switching to whole-position mode so it can be put
     * back when partial mode returns.
     */
    private var lastAmountText: String = initialAmount

    fun getQuantityType(): Int = quantityType

    /**
     * The order matters: types are read first because the labels depend on them, watchers are
     * attached before the initial text is filled so that filling it runs the derivation and
     * validation, and visibility comes last because it sets the amount field and seek bar again.
     * If the market is not found nothing is wired.
     */
    init {
        val info = if (orderType == 3) {
            PerpetualMarketUtils.demoMarketByName(marketName)
        } else {
            PerpetualMarketUtils.onlineMarketByName(marketName)
        }
        if (info != null) {
            marketInfo = info
            initTriggerType()
            refreshLabels()
            setupListeners()
            fillInitialValues()
            setupVisibility()
            bindTouchListeners()
        }
    }

    /**
     * Touching any input makes only that field focusable in touch mode, so focus cannot drift to
     * another field. Each handler returns false so the touch still reaches the EditText's normal
     * handling.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun bindTouchListeners() {
        binding.priceInput.etInput.setOnTouchListener { _, _ ->
            binding.priceInput.etInput.setFocusableInTouchMode(true)
            binding.triggerInput.etInput.setFocusableInTouchMode(false)
            binding.amountInput.etInput.setFocusableInTouchMode(false)
            listener.onFieldFocused()
            false
        }
        binding.triggerInput.etInput.setOnTouchListener { _, _ ->
            binding.priceInput.etInput.setFocusableInTouchMode(false)
            binding.triggerInput.etInput.setFocusableInTouchMode(true)
            binding.amountInput.etInput.setFocusableInTouchMode(false)
            listener.onFieldFocused()
            false
        }
        binding.amountInput.etInput.setOnTouchListener { _, _ ->
            binding.priceInput.etInput.setFocusableInTouchMode(false)
            binding.triggerInput.etInput.setFocusableInTouchMode(false)
            binding.amountInput.etInput.setFocusableInTouchMode(true)
            listener.onFieldFocused()
            false
        }
    }

    /**
     * triggerType always comes from the stored take-profit or stop-loss preference. quantityType
     * takes initialUnit when it is 1, 2 or 3; any other value, including null, falls back to the
     * stored preference for the same side.
     */
    private fun initTriggerType() {
        triggerType = if (isTakeProfit) {
            PerpetualPriceUtils.getTakeProfitTriggerType()
        } else {
            PerpetualPriceUtils.getStopLossTriggerType()
        }

        if (initialUnit == 1) {
            quantityType = 1
        } else if (initialUnit == 2) {
            quantityType = 2
        } else if (initialUnit == 3) {
            quantityType = 3
        } else {
            quantityType = if (isTakeProfit) {
                PerpetualPriceUtils.getTakeProfitStopPriceType()
            } else {
                PerpetualPriceUtils.getStopLossStopPriceType()
            }
        }
    }

    /**
     * Only position orders show the amount row and seek bar. For them the amount is set again, the
     * seek bar theme follows the side (1 for take profit, 0 for stop loss), the close mode UI is
     * applied, and the seek bar is moved to the initial amount after the delay in
     * updateProgressFromText.
     */
    private fun setupVisibility() {
        if (isPositionOrder) {
            binding.ewlAmount.setVisibility(View.VISIBLE)
            binding.llSeekPercent.setVisibility(View.VISIBLE)
            binding.seekbar.setVisibility(View.VISIBLE)
            binding.amountInput.etInput.setText(initialAmount)
            binding.tvAmountUnit.setText(marketInfo.getContractUnitName())
            binding.seekbar.setTheme(
                if (isTakeProfit) 1 else 0
            )
            updateCloseModeUi()
            updateProgressFromText(initialAmount, true)
        } else {
            binding.ewlAmount.setVisibility(View.GONE)
            binding.llSeekPercent.setVisibility(View.GONE)
            binding.seekbar.setVisibility(View.GONE)
        }
    }

    /**
     * Redraws everything that depends on the side, triggerType and quantityType; it is called
     * again after either selection dialog so the labels follow the new choice.
     */
    private fun refreshLabels() {
        binding.flagType.setBackgroundColor(
            ContextCompat.getColor(
                context,
                if (isTakeProfit) R.color.color_positive else R.color.color_negative
            )
        )
        setTriggerLabel(
            binding.tvTriggerType,
            context.getString(
                if (isTakeProfit) R.string.perpetual_take_profit else R.string.perpetual_stop_loss
            ), triggerType
        )
        binding.tvPriceType.setText(
            PerpetualPriceUtils.getPriceTypeShortLabel(quantityType)
        )
        setUnitLabel(binding.tvTriggerUnit, triggerType)
        updateUnitLabel(triggerType)
        binding.priceInput.tvLabel.setTextAndRefresh(
            binding.priceInput.etInput,
            context.getString(R.string.plan_order_stop_price)
        )
    }

    /**
     * Wires the two type dialogs, the clear button, the three text watchers, the seek bar and the
     * close-mode dialog. A new selection is stored per side before labels are refreshed, and the
     * current price text is passed through onPriceEdited again so the trigger value is recomputed
     * in the new unit.
     */
    private fun setupListeners() {
        binding.tvTriggerType.setOnSafeClick {
            TriggerSettingsSelectDialog.show(
                fragment.getChildFragmentManager(),
                triggerType,
                isPositionOrder
            ) { selected: Int ->
                triggerType = selected
                if (isTakeProfit) {
                    PerpetualPriceUtils.setTakeProfitTriggerType(triggerType)
                } else {
                    PerpetualPriceUtils.setStopLossTriggerType(triggerType)
                }
                refreshLabels()
                // Re-runs the price pipeline with the unchanged price so the trigger field shows
                // the value for the newly chosen trigger type.
                onPriceEdited(binding.priceInput.etInput.getText()!!)
            }
        }

        binding.ivClear.setOnSafeClick { resetInputs() }

        binding.tvPriceType.setOnSafeClick {
            PerpetualPriceUtils.showPriceTypeDialog(
                context, quantityType
            ) { selected: Int ->
                quantityType = selected
                if (isTakeProfit) {
                    PerpetualPriceUtils.setTakeProfitStopPriceType(quantityType)
                } else {
                    PerpetualPriceUtils.setStopLossStopPriceType(quantityType)
                }
                // Only the price-type change reaches the listener; a trigger-type change is
                // handled here alone.
                listener.onTypeChanged(quantityType)
                refreshLabels()
                // A new price type changes referencePrice, so the trigger value and the validation
                // are recomputed from the same price text.
                onPriceEdited(binding.priceInput.etInput.getText()!!)
            }
        }

        binding.priceInput.tvLabel.bindFocusAndWatcher(binding.priceInput.etInput)
        binding.triggerInput.tvLabel.bindFocusAndWatcher(binding.triggerInput.etInput)
        binding.amountInput.tvLabel.bindFocusAndWatcher(binding.amountInput.etInput)

        binding.priceInput.etInput.addTypefaceSizeWatcher(14, 14)
        // Edits in the price field are routed to onPriceEdited, which derives the trigger value
        // from the price.
        val priceTextWatcher = object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                onPriceEdited(s)
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        }
        binding.priceInput.etInput.addTextChangedListener(priceTextWatcher)
        priceWatcher = priceTextWatcher

        binding.triggerInput.etInput.addTypefaceSizeWatcher(14, 14)
        // Despite sitting on triggerInput, edits here go to onAmountEdited, which derives the
        // price from the trigger value.
        val ratioTextWatcher = object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                onAmountEdited(s)
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        }
        binding.triggerInput.etInput.addTextChangedListener(ratioTextWatcher)
        ratioWatcher = ratioTextWatcher

        binding.amountInput.etInput.addTypefaceSizeWatcher(14, 14)
        // Quantity edits go through syncInputFields, which clamps the amount and refreshes the
        // figures that depend on it.
        val amountTextWatcher = object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                syncInputFields(s.toString())
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        }
        binding.amountInput.etInput.addTextChangedListener(amountTextWatcher)
        amountWatcher = amountTextWatcher

        // Only user drags are handled, so setProgress calls made from code do not write the amount
        // back. trueProgress is multiplied by positionAmount and truncated to amountPrec decimals.
        // Example: progress 0.33 on a 3-contract position gives 0.99, which becomes 0 when
        // amountPrec is 0 and stays 0.99 when it is 2.
        binding.seekbar.setOnProgressChangeListener(object :
            RoundSliderSeekBar.OnProgressChangeListener {
            override fun onProgressChanged(
                seekBar: RoundSliderSeekBar?,
                progress: Int,
                trueProgress: Float,
                fromUser: Boolean
            ) {
                if (!fromUser) return
                var quantityText = NumberUtils.stripTrailingZeros(
                    NumberUtils.multiply(trueProgress.toString(), positionAmount)
                )
                if (quantityText.contains(".")) {
                    if (marketInfo.amountPrec == 0) {
                        quantityText = quantityText.substring(0, quantityText.indexOf("."))
                    } else if (quantityText.substring(quantityText.indexOf(".")).length > marketInfo.amountPrec + 1) {
                        quantityText = quantityText.substring(
                            0,
                            quantityText.indexOf(".") + marketInfo.amountPrec + 1
                        )
                    }
                }
                // The text is written only when the number differs from what is already shown; the
                // write fires the amount watcher and so syncInputFields.
                if (!NumberUtils.isEqual(
                        quantityText, NumberUtils.stripTrailingZeros(
                            binding.amountInput.etInput.getText().toString()
                        )
                    )
                ) {
                    binding.amountInput.etInput.setText(quantityText)
                }
            }
        })

        // The chosen close mode is stored and applied to the amount row right away.
        binding.tvPositionType.setOnSafeClick {
            PerpetualPriceUtils.showClosingQuantityDialog(
                context, closeMode
            ) { selected: Int ->
                closeMode = selected
                updateCloseModeUi()
            }
        }
    }

    /**
     * Edits the Editable in place: a leading dot is removed, one character is dropped when the
     * decimals exceed the money precision, and one more when the value passes 999999999999.
     * Deleting from an Editable inside afterTextChanged fires this watcher again, so the method
     * can run again on the shortened text.
     */
    private fun onPriceEdited(s: Editable) {
        if (s.toString().startsWith(".")) {
            s.delete(0, 1)
        }
        val text = s.toString()
        val dotIndex = text.indexOf(".")
        if (dotIndex > 0 && text.substring(dotIndex + 1).length > moneyPrecision()) {
            s.delete(text.length - 1, text.length)
        }
        var parseCapped = s.toString()
        if (NumberUtils.isGreaterThan(parseCapped, "999999999999")) {
            s.delete(s.length - 1, s.length)
            parseCapped = s.toString()
        }
        // A value still ending in a dot is left alone so the user can keep typing decimals. Once
        // the decimals reach those of tickSize the price is rounded down by tickSize, and the
        // cursor is kept at its old position capped at the new text length.
        if (parseCapped.isNotEmpty() && !parseCapped.endsWith(".")) {
            val digits = NumberUtils.countDecimalPlaces(parseCapped)
            val prec = NumberUtils.countDecimalPlaces(
                marketInfo.tickSize
            )
            if (digits >= prec) {
                val input = binding.priceInput.etInput
                input.setTextSilently(
                    NumberUtils.roundDownBy(
                        parseCapped,
                        marketInfo.tickSize
                    ), priceWatcher, minOf(input.getSelectionStart(), input.length())
                )
            }
        }
        // The trigger value is always recomputed from the price, even when the price is empty;
        // deriveFromValue then returns an empty string and clears the trigger field.
        deriveFromValue(parseCapped, triggerType) { ratio: String ->
            binding.triggerInput.etInput.setTextSilently(
                ratio, ratioWatcher
            )
        }

        // A valid price brings a fresh profit/loss estimate; an invalid or empty one hides the
        // estimate line.
        if (validateAndNotify()) {
            calculateMaxQuantity { qty: String ->
                showEstimatedProfitLoss(
                    qty
                )
            }
        } else {
            binding.tvEstimate.setVisibility(View.GONE)
        }
        updateClearIconTint()
    }

    /**
     * Handles the trigger-value field: the value may carry up to 4 decimals for profit/loss
     * amounts (type 2) and up to 2 for percentages, and a value whose absolute size passes
     * 999999999999 loses its last character.
     */
    private fun onAmountEdited(s: Editable) {
        if (s.toString().startsWith(".")) {
            s.delete(0, 1)
        }

        val text = s.toString()
        val statsPrec = if (triggerType == 2) 4 else 2
        val dotIndex = text.indexOf(".")
        if (dotIndex > 0 && text.substring(dotIndex + 1).length > statsPrec) {
            s.delete(text.length - 1, text.length)
        }
        var ratio = s.toString()
        if (ratio.hasHighlight() && NumberUtils.isGreaterThan(
                NumberUtils.abs(ratio),
                "999999999999"
            )
        ) {
            s.delete(s.length - 1, s.length)
            ratio = s.toString()
        }

        // When isSignAllowed says the value must be negative and the user typed it without a
        // minus, the minus is put in front, both in the field and in the local copy used for the
        // derivation.
        if (ratio.isNotEmpty() && isSignAllowed() && !ratio.contains("-")) {
            binding.triggerInput.etInput.setTextSilently("-$ratio", ratioWatcher)
            ratio = "-$ratio"
        }
        // The derived price is kept within range: a price at or over 999999999999 is pinned to
        // that cap and a negative price to 0, and in both cases the trigger value is recomputed
        // from the pinned price so the two fields agree. Any other price is rounded down to the
        // money precision.
        deriveFromPrice(ratio, triggerType) { price: String ->
            if (NumberUtils.isGreaterOrEqual(price, "999999999999")) {
                binding.priceInput.etInput.setTextSilently(
                    "999999999999", priceWatcher
                )
                deriveFromValue(
                    "999999999999", triggerType
                ) { derivedRatio: String ->
                    binding.triggerInput.etInput.setTextSilently(
                        derivedRatio, ratioWatcher
                    )
                }
            } else if (NumberUtils.isNegative(price)) {
                binding.priceInput.etInput.setTextSilently(
                    "0", priceWatcher
                )
                deriveFromValue(
                    "0", triggerType
                ) { derivedRatio: String ->
                    binding.triggerInput.etInput.setTextSilently(
                        derivedRatio, ratioWatcher
                    )
                }
            } else {
                val prec = moneyPrecision()
                binding.priceInput.etInput.setTextSilently(
                    NumberUtils.stripTrailingZeros(
                        NumberUtils.roundDown(price, prec)
                    ), priceWatcher
                )
            }

            // Validation and the estimate run inside the callback, after the price field has been
            // updated from the trigger value.
            if (validateAndNotify()) {
                calculateMaxQuantity { qty: String ->
                    showEstimatedProfitLoss(
                        qty
                    )
                }
            } else {
                binding.tvEstimate.setVisibility(View.GONE)
            }
        }
        updateClearIconTint()
    }

    /**
     * Applies to the amount field: a lone dot is cleared, dots are dropped when amountPrec is 0,
     * and extra decimals are cut to amountPrec. A value ending in a dot with amountPrec above 0
     * returns at once, so nothing else is refreshed until a digit follows.
     */
    private fun syncInputFields(amountText: String) {
        if (amountText == ".") {
            binding.amountInput.etInput.setTextSilently(
                "", amountWatcher
            )
        } else if (amountText.contains(".")) {
            val prec = marketInfo.amountPrec
            if (prec == 0) {
                binding.amountInput.etInput
                    .setTextSilently(amountText.replace(".", ""), amountWatcher)
            } else {
                if (amountText.endsWith(".")) {
                    return
                }
                if (amountText.substring(amountText.indexOf(".")).length > prec + 1) {
                    binding.amountInput.etInput.setTextSilently(
                        amountText.substring(
                            0,
                            amountText.indexOf(".") + prec + 1
                        ), amountWatcher
                    )
                }
            }
        }

        // The sign and range checks read the text as passed in, not the truncated text; a negative
        // amount clears the field, and one above positionAmount is replaced by positionAmount
        // without trailing zeros.
        if (NumberUtils.isNegative(amountText)) {
            binding.amountInput.etInput.setTextSilently(
                "", amountWatcher
            )
        } else if (NumberUtils.isGreaterThan(amountText, positionAmount)) {
            binding.amountInput.etInput.setTextSilently(
                NumberUtils.stripTrailingZeros(positionAmount), amountWatcher
            )
        }

        // The seek bar follows the quantity that is now in effect, which is the full position when
        // closeMode is not 1.
        updateProgressFromText(positionAmountText, false)

        // With no price yet, the price is derived from the trigger value. With a price and trigger
        // type 2, the profit/loss amount depends on the quantity, so it is recomputed from the
        // price instead. Percentage types do not depend on quantity and are left alone.
        if (priceText.isEmpty()) {
            deriveFromPrice(ratioText, triggerType) { price: String ->
                binding.priceInput.etInput.setTextSilently(
                    price, priceWatcher
                )
            }
        } else if (triggerType == 2) {
            deriveFromValue(priceText, triggerType) { ratio ->
                binding.triggerInput.etInput.setTextSilently(
                    ratio, ratioWatcher
                )
            }
        }

        if (validateAndNotify()) {
            calculateMaxQuantity { qty: String ->
                showEstimatedProfitLoss(
                    qty
                )
            }
        } else {
            binding.tvEstimate.setVisibility(View.GONE)
        }
        updateClearIconTint()
    }

    /**
     * Does nothing for non-position orders. Mode 0 hides the seek bar, saves and clears the typed
     * quantity, runs the sync with the full position and disables the field; any other mode puts
     * the saved quantity back and enables the field. Both setText calls fire the amount watcher.
     */
    private fun updateCloseModeUi() {
        if (!isPositionOrder) return
        if (closeMode == 0) {
            binding.seekbar.setVisibility(View.GONE)
            binding.llSeekPercent.setVisibility(View.GONE)
            binding.llAmount.setBackgroundTintList(
                ContextCompat.getColorStateList(
                    context,
                    R.color.color_bg_under_disable
                )
            )
            binding.amountInput.tvLabel.setTextAndRefresh(
            binding.amountInput.etInput,
                StringResources.getString4(R.string.perpetual_profit_loss_all_positions)
            )
            lastAmountText = binding.amountInput.etInput.getText().toString()
            binding.amountInput.etInput.setText(null)
            syncInputFields(positionAmount)
            binding.amountInput.etInput.setEnabled(false)
            binding.tvPositionType.setText(
                StringResources.getString4(R.string.perpetual_profit_loss_all_positions)
            )
            binding.viewAmountDivider.setBackgroundColor(
                ContextCompat.getColor(
                    context,
                    R.color.color_text_quaternary
                )
            )
        } else {
            binding.seekbar.setVisibility(View.VISIBLE)
            binding.llSeekPercent.setVisibility(View.VISIBLE)
            binding.llAmount.setBackgroundTintList(
                ContextCompat.getColorStateList(
                    context,
                    R.color.color_input
                )
            )
            binding.amountInput.tvLabel.setTextAndRefresh(
            binding.amountInput.etInput,
                StringResources.getString4(R.string.amount)
            )
            binding.amountInput.etInput.setText(lastAmountText)
            binding.amountInput.etInput.setEnabled(true)
            binding.tvPositionType.setText(
                StringResources.getString4(R.string.perpetual_profit_loss_partial_positions)
            )
            binding.viewAmountDivider.setBackgroundColor(
                ContextCompat.getColor(
                    context,
                    R.color.color_divider_line
                )
            )
        }
    }

    /**
     * Read at each use from the fragment, so it throws if used while the fragment is not attached.
     */
    private val context: Context
        get() = fragment.requireContext()

    /**
     * Reports valid to the listener, and flags an error only when the price is not empty and fails
     * the check, so an empty field is invalid but shows no error.
     */
    private fun validateAndNotify(): Boolean {
        val valid = validateTriggerPrice(priceText)
        val hasError = !valid && !priceText.isEmpty()
        listener.onValidChanged(valid)
        listener.onErrorChanged(hasError)
        return valid
    }

    /**
     * An empty price fails quietly. A zero or negative price schedules the side's zero-price hint.
     * Otherwise position orders compare against referencePrice and other orders against
     * entryPrice: take profit must be above it when isReverse is true and below it otherwise; stop
     * loss must be below it when isReverse is true and above it otherwise. Each failing direction
     * schedules a hint quoting the price it was compared with.
     */
    private fun validateTriggerPrice(currentPrice: String): Boolean {
        if (currentPrice.isEmpty()) {
            cancelPendingHint()
            return false
        }
        if (NumberUtils.isNonPositive(currentPrice)) {
            showHintDelayed(
                if (isTakeProfit) StringResources.getString4(
                    R.string.spot_grid_take_profit_zero_error
                )
                else StringResources.getString4(
                    R.string.spot_grid_stop_loss_zero_error
                )
            )
            return false
        }
        if (isPositionOrder) {
            if (isTakeProfit) {
                if (isReverse) {
                    if (NumberUtils.isGreaterThan(currentPrice, referencePrice)) {
                        cancelPendingHint()
                    } else {
                        showHintDelayed(
                            context.getString(
                                R.string.perpetual_take_profit_price_need_higher_last_price,
                                NumberUtils.stripTrailingZeros(referencePrice)
                            )
                        )
                        return false
                    }
                } else {
                    if (NumberUtils.isLessThan(currentPrice, referencePrice)) {
                        cancelPendingHint()
                    } else {
                        showHintDelayed(
                            context.getString(
                                R.string.perpetual_take_profit_price_need_lower_last_price,
                                NumberUtils.stripTrailingZeros(referencePrice)
                            )
                        )
                        return false
                    }
                }
            } else {
                if (isReverse) {
                    if (NumberUtils.isLessThan(currentPrice, referencePrice)) {
                        cancelPendingHint()
                    } else {
                        showHintDelayed(
                            context.getString(
                                R.string.perpetual_stop_loss_price_need_lower_last_price,
                                NumberUtils.stripTrailingZeros(referencePrice)
                            )
                        )
                        return false
                    }
                } else {
                    if (NumberUtils.isGreaterThan(currentPrice, referencePrice)) {
                        cancelPendingHint()
                    } else {
                        showHintDelayed(
                            context.getString(
                                R.string.perpetual_stop_loss_price_need_higher_last_price,
                                NumberUtils.stripTrailingZeros(referencePrice)
                            )
                        )
                        return false
                    }
                }
            }
            // A position order whose price passes still needs a positive quantity in effect; an
            // empty or zero quantity makes it invalid without any hint.
            return NumberUtils.isPositive(positionAmountText)
        } else {
            if (isTakeProfit) {
                if (isReverse) {
                    if (NumberUtils.isGreaterThan(currentPrice, entryPrice)) cancelPendingHint()
                    else {
                        showHintDelayed(
                            context.getString(
                                R.string.perpetual_take_profit_price_need_higher_order_price,
                                NumberUtils.stripTrailingZeros(entryPrice)
                            )
                        )
                        return false
                    }
                } else {
                    if (NumberUtils.isLessThan(currentPrice, entryPrice)) cancelPendingHint()
                    else {
                        showHintDelayed(
                            context.getString(
                                R.string.perpetual_take_profit_price_need_lower_order_price,
                                NumberUtils.stripTrailingZeros(entryPrice)
                            )
                        )
                        return false
                    }
                }
            } else {
                if (isReverse) {
                    if (NumberUtils.isLessThan(currentPrice, entryPrice)) cancelPendingHint()
                    else {
                        showHintDelayed(
                            context.getString(
                                R.string.perpetual_stop_loss_price_need_lower_order_price,
                                NumberUtils.stripTrailingZeros(entryPrice)
                            )
                        )
                        return false
                    }
                } else {
                    if (NumberUtils.isGreaterThan(currentPrice, entryPrice)) cancelPendingHint()
                    else {
                        showHintDelayed(
                            context.getString(
                                R.string.perpetual_stop_loss_price_need_higher_order_price,
                                NumberUtils.stripTrailingZeros(entryPrice)
                            )
                        )
                        return false
                    }
                }
            }
            // Non-position orders have no quantity check; a price on the right side of entryPrice
            // is enough.
            return true
        }
    }

    /**
     * Reads the market state from the cached snapshot when orderType is 3 and from the live state
     * otherwise, then picks index price for quantityType 2, sign price for 3 and last price for
     * anything else. A missing state or price gives an empty string.
     */
    private val referencePrice: String
        get() {
            val uiType = orderType
            val state = if (uiType == 3) {
                TradeDataCache.getInstance().getPerpetualStateSnapshot(
                    marketInfo.getName()
                )
            } else {
                TradeDataCache.getInstance().getPerpetualState(marketInfo.getName())
            }
            if (state != null) {
                val value: String?
                when (quantityType) {
                    2 -> value = state.indexPrice
                    3 -> value = state.signPrice
                    1 -> value = state.last
                    else -> value = state.last
                }
                if (value != null) {
                    return value
                }
            }
            return ""
        }

    /**
     * The quantity used in every calculation: the typed amount only for position orders in
     * closeMode 1, and positionAmount in all other cases.
     */
    val positionAmountText: String
        get() {
            if (isPositionOrder) {
                return if (closeMode == 1) NumberUtils.stripTrailingZeros(
                    binding.amountInput.etInput.getText().toString()
                )
                else positionAmount
            } else {
                return positionAmount
            }
        }

    val priceText: String
        get() = NumberUtils.stripTrailingZeros(binding.priceInput.etInput.getText().toString())

    private val ratioText: String
        get() = NumberUtils.stripTrailingZeros(binding.triggerInput.etInput.getText().toString())

    /**
     * Type 1 markets take the branches that compute profit/loss directly in the money currency;
     * every other type takes the branches that use inverse prices and the multiplier.
     */
    private fun isFiatQuoted(): Boolean {
        return marketInfo.getType() == 1
    }

    /**
     * For trigger type 1, stop loss needs a minus only when isReverse is true and take profit only
     * when it is false. For types 0 and 2, stop loss always needs a minus and take profit never
     * does.
     */
    private fun isSignAllowed(): Boolean {
        // 按触发方式及止盈/止损方向判断输入值是否需要负号
        if (triggerType == 1) {
            if (!isTakeProfit) return isReverse
            if (isReverse) return false
        } else if (isTakeProfit) {
            return false
        }
        return true
    }

    private fun moneyPrecision(): Int {
        return PerpetualMarketUtils.moneyPrecision(marketInfo)
    }

    /**
     * Turns a trigger value into a trigger price rounded down to the money precision. Empty,
     * valueless or lone-minus input gives an empty price. Type 0 example with isReverse false:
     * entry 100, rate 20, feeRate 10 gives 100 × (1 − 0.2 / 10) = 98; with isReverse true it gives
     * 102. Type 1 example: rate 5 on a base of 100 gives 105, where position orders use
     * referencePrice as the base and others use entryPrice.
     */
    private fun deriveFromPrice(
        rateText: String, unitType: Int, callback: (String) -> Unit
    ) {
        var value = ""
        if (NumberUtils.hasValue(rateText) && rateText != "-") {
            if (unitType == 0) {
                // 百分比
                if (isReverse) {
                    value = NumberUtils.roundDown(
                        NumberUtils.multiply(
                            entryPrice,
                            NumberUtils.add(
                                "1", NumberUtils.divide(
                                    NumberUtils.divide(rateText, "100"), feeRate
                                )
                            )
                        ),
                        moneyPrecision()
                    )
                    value = NumberUtils.stripTrailingZeros(value)
                } else {
                    value = NumberUtils.roundDown(
                        NumberUtils.multiply(
                            entryPrice,
                            NumberUtils.subtract(
                                "1", NumberUtils.divide(
                                    NumberUtils.divide(rateText, "100"), feeRate
                                )
                            )
                        ),
                        moneyPrecision()
                    )
                    value = NumberUtils.stripTrailingZeros(value)
                }
            } else if (unitType == 1) {
                // 涨跌
                if (isPositionOrder) {
                    // 仓位止盈止损，以所选价格类型的价格为基准
                    value = NumberUtils.roundDown(
                        NumberUtils.multiply(
                            referencePrice,
                            NumberUtils.add(
                                "1", NumberUtils.divide(rateText, "100")
                            )
                        ),
                        moneyPrecision()
                    )
                    value = NumberUtils.stripTrailingZeros(value)
                } else {
                    value = NumberUtils.roundDown(
                        NumberUtils.multiply(
                            entryPrice,
                            NumberUtils.add(
                                "1", NumberUtils.divide(rateText, "100")
                            )
                        ),
                        moneyPrecision()
                    )
                    value = NumberUtils.stripTrailingZeros(value)
                }
            } else if (unitType == 2 && NumberUtils.hasValue(positionAmountText)) {
                // 由盈亏额反推触发价格
                val amount = positionAmountText
                if (isReverse) {
                    if (isFiatQuoted()) {
                        value = NumberUtils.roundDown(
                            NumberUtils.add(
                                entryPrice, NumberUtils.divide(rateText, amount)
                            ),
                            moneyPrecision()
                        )
                        value = NumberUtils.stripTrailingZeros(value)
                    } else {
                        // For other market types the inverse of the price moves by value ÷ amount
                        // ÷ multiplier. When that inverse reaches zero or below no finite price
                        // fits, so the price is set to the 999999999999 cap, which onAmountEdited
                        // then pins.
                        val inversePrice = NumberUtils.subtract(
                            NumberUtils.divide("1", entryPrice),
                            NumberUtils.divide(
                                NumberUtils.divide(
                                    rateText, amount
                                ), marketInfo.multiplier
                            )
                        )
                        if (NumberUtils.isNonPositive(inversePrice)) {
                            value = "999999999999"
                        } else {
                            value = NumberUtils.roundDown(
                                NumberUtils.divide(
                                    "1", inversePrice
                                ), moneyPrecision()
                            )
                            value = NumberUtils.stripTrailingZeros(value)
                        }
                    }
                } else if (isFiatQuoted()) {
                    value = NumberUtils.roundDown(
                        NumberUtils.subtract(
                            entryPrice, NumberUtils.divide(rateText, amount)
                        ),
                        moneyPrecision()
                    )
                    value = NumberUtils.stripTrailingZeros(value)
                } else {
                    value = NumberUtils.roundDown(
                        NumberUtils.divide(
                            "1", NumberUtils.add(
                                NumberUtils.divide("1", entryPrice),
                                NumberUtils.divide(
                                    NumberUtils.divide(
                                        rateText, amount
                                    ), marketInfo.multiplier
                                )
                            )
                        ), moneyPrecision()
                    )
                    value = NumberUtils.stripTrailingZeros(value)
                }
            }
        }
        callback(value)
    }

    /**
     * The reverse of deriveFromPrice: turns a price into the trigger value shown in the ratio
     * field. Type 0 example with isReverse true: price 102, entry 100, feeRate 10 gives (1.02 − 1)
     * × 10 × 100 = 20, and type 1 with price 105 on a base of 100 gives 5. Percentages are rounded
     * down to 2 decimals and amounts to 4, matching the limits in onAmountEdited.
     */
    private fun deriveFromValue(value: String, unitType: Int, callback: (String) -> Unit) {
        var result = ""
        if (NumberUtils.hasValue(value)) {
            if (unitType == 0) {
                // 百分比 = 价格相对开仓价格的变动比例 × feeRate × 100
                if (isReverse) {
                    result = NumberUtils.roundDown(
                        NumberUtils.multiply(
                            NumberUtils.multiply(
                                NumberUtils.subtract(
                                    NumberUtils.divide(value, entryPrice), "1"
                                ), feeRate
                            ), "100"
                        ), 2
                    )
                    result = NumberUtils.stripTrailingZeros(result)
                } else {
                    result = NumberUtils.roundDown(
                        NumberUtils.multiply(
                            NumberUtils.multiply(
                                NumberUtils.subtract(
                                    "1", NumberUtils.divide(value, entryPrice)
                                ), feeRate
                            ), "100"
                        ), 2
                    )
                    result = NumberUtils.stripTrailingZeros(result)
                }
            } else if (unitType == 1) {
                // 涨跌
                if (isPositionOrder) {
                    result = NumberUtils.roundDown(
                        NumberUtils.multiply(
                            NumberUtils.subtract(
                                NumberUtils.divide(value, referencePrice), "1"
                            ), "100"
                        ), 2
                    )
                    result = NumberUtils.stripTrailingZeros(result)
                } else {
                    result = NumberUtils.roundDown(
                        NumberUtils.multiply(
                            NumberUtils.subtract(
                                NumberUtils.divide(value, entryPrice), "1"
                            ), "100"
                        ), 2
                    )
                    result = NumberUtils.stripTrailingZeros(result)
                }
            } else if (unitType == 2 && NumberUtils.hasValue(positionAmountText)) {
                // 盈亏额 = 价格差（币本位为倒数差）× 数量 × 合约乘数
                val amount = positionAmountText
                val priceDiffRatio = if (isReverse) {
                    if (isFiatQuoted()) NumberUtils.multiply(
                        NumberUtils.subtract(
                            value, entryPrice
                        ), amount
                    ) else NumberUtils.multiply(
                        NumberUtils.subtract(
                            NumberUtils.divide("1", entryPrice), NumberUtils.divide("1", value)
                        ), amount
                    )
                } else {
                    if (isFiatQuoted()) NumberUtils.multiply(
                        NumberUtils.subtract(
                            entryPrice, value
                        ), amount
                    ) else NumberUtils.multiply(
                        NumberUtils.subtract(
                            NumberUtils.divide("1", value), NumberUtils.divide("1", entryPrice)
                        ), amount
                    )
                }
                // The price difference (or inverse-price difference) times the quantity is scaled
                // by the market multiplier before it is rounded down to 4 decimals.
                val valueFinal = priceDiffRatio
                result = NumberUtils.roundDown(
                    NumberUtils.multiply(
                        valueFinal, marketInfo.multiplier
                    ), 4
                )
                result = NumberUtils.stripTrailingZeros(result)
            }
        }
        callback(result)
    }

    /**
     * Gives the estimated profit/loss for the current price, entry price and quantity, or an empty
     * string unless all three are present and positive. Side is 2 when isReverse is true and 1
     * otherwise. Type 1 markets use calcRatioAmount at 4 decimals, and others use calcSpreadAmount
     * with the multiplier at 8 decimals.
     */
    private fun calculateMaxQuantity(callback: (String) -> Unit) {
        var result = ""
        if (!priceText.isEmpty() && NumberUtils.isPositive(priceText) && !entryPrice.isEmpty() && NumberUtils.isPositive(
                entryPrice
            ) && !positionAmountText.isEmpty() && NumberUtils.isPositive(positionAmountText)
        ) {
            val side = if (isReverse) 2 else 1
            if (isFiatQuoted()) {
                result = PerpetualMarketUtils.calcRatioAmount(
                    side, entryPrice, priceText, positionAmountText, 4
                )
            } else {
                result = PerpetualMarketUtils.calcSpreadAmount(
                    side, entryPrice, priceText, positionAmountText,
                    marketInfo.multiplier, 8
                )
            }
        }
        callback(result)
    }

    /**
     * Builds the estimate line: the price with its money unit, the quantity for position orders,
     * and the profit/loss amount in money or stock units. The price and quantity are in primary
     * text color, and the amount is negative-colored when below zero and positive-colored
     * otherwise. It stays hidden while a price warning is showing, and an empty estimate hides it.
     */
    private fun showEstimatedProfitLoss(estimatedProfitLoss: String) {
        if (NumberUtils.hasValue(estimatedProfitLoss) && !binding.ewlPrice.isShowing()) {
            val executePrice = priceText + " " + marketInfo.getMoney()
            val unit = if (isFiatQuoted()) marketInfo.getMoney()
            else marketInfo.getStock()
            val profitLossText = "$estimatedProfitLoss $unit"
            val tvText: SpanBuilder
            if (isPositionOrder) {
                val amount = positionAmountText + " " + marketInfo.getContractUnitName()
                val tipText = context.getString(
                    R.string.perpetual_estimate_profit_loss_position_tip,
                    PerpetualPriceUtils.getPriceTypeLabel(quantityType), executePrice, amount,
                    profitLossText
                )
                tvText = SpanBuilder(context, tipText).highlightFirst(
                    executePrice
                ).setColorRes(
                    R.color.color_text_primary
                ).highlightFirst(amount).setColorRes(
                    R.color.color_text_primary
                ).highlightLast(profitLossText).setColorRes(
                    if ((NumberUtils.isNegative(
                            estimatedProfitLoss
                        ))
                    ) R.color.color_negative else R.color.color_positive
                )
            } else {
                val tipText = context.getString(
                    R.string.perpetual_estimate_profit_loss_tip,
                    PerpetualPriceUtils.getPriceTypeLabel(quantityType), executePrice,
                    profitLossText
                )
                tvText = SpanBuilder(context, tipText).highlightFirst(
                    executePrice
                ).setColorRes(
                    R.color.color_text_primary
                ).highlightLast(profitLossText).setColorRes(
                    if ((NumberUtils.isNegative(
                            estimatedProfitLoss
                        ))
                    ) R.color.color_negative else R.color.color_positive
                )
            }
            binding.tvEstimate.setText(tvText)
            binding.tvEstimate.setVisibility(View.VISIBLE)
        } else {
            binding.tvEstimate.setVisibility(View.GONE)
        }
    }

    /**
     * The clear icon looks active when any of the three fields holds text.
     */
    private fun updateClearIconTint() {
        val input =
            binding.amountInput.etInput.getText().toString()
                .length > 0 || priceText.length > 0 || ratioText.length > 0
        binding.ivClear.setImageTintList(
            ContextCompat.getColorStateList(
                binding.ivClear.getContext(),
                if (input) R.color.color_text_secondary else R.color.color_text_quaternary
            )
        )
    }

    /**
     * Sets the seek bar to the share of the position that amountText is: positionAmount is rounded
     * down to amountPrec, the ratio is rounded down to 2 decimals and held within 0 to 1. Example:
     * 1.5 of 3 gives 0.5. Any exception from the arithmetic leaves the progress at 0; when isTimed
     * is true the value is applied after 500 ms.
     */
    private fun updateProgressFromText(amountText: String, isTimed: Boolean) {
        var progress = 0f
        try {
            val posAmt = NumberUtils.roundDown(positionAmount, marketInfo.amountPrec)
            progress =
                NumberUtils.roundDown(NumberUtils.divide(amountText, posAmt), 2).toFloat()
        } catch (ignored: Exception) {
        }

        if (isTimed) {
            val delayedProgress = progress
            binding.seekbar.postDelayed({
                var p = delayedProgress
                if (p > 1) p = 1f
                else if (p < 0) p = 0f
                binding.seekbar.setProgress(p)
            }, 500)
        } else {
            if (progress > 1) progress = 1f
            else if (progress < 0) progress = 0f
            binding.seekbar.setProgress(progress)
        }
    }

    /**
     * Each setText fires that field's watcher, so clearing the inputs also runs validation and
     * hides the estimate; the warning is hidden last.
     */
    private fun resetInputs() {
        binding.triggerInput.etInput.setText("")
        binding.priceInput.etInput.setText("")
        binding.amountInput.etInput.setText("")
        binding.seekbar.setProgress(0f)
        binding.ewlPrice.hideWarning()
    }

    /**
     * Types 0 and 1 use the percent sign, and type 2 uses the money currency on type 1 markets and
     * the stock currency on others. Any other type leaves the label empty.
     */
    private fun setUnitLabel(view: TextView, unit: Int) {
        var unitText = ""
        when (unit) {
            0 -> unitText =
                view.getContext().getString(R.string.percent_sign)

            1 -> unitText =
                view.getContext().getString(R.string.percent_sign)

            2 -> unitText =
                if (isFiatQuoted()) marketInfo.getMoney() else marketInfo.getStock()
        }
        view.setText(unitText)
    }

    /**
     * Produces "side-method", for example the take-profit label, a hyphen and the by-rate label
     * for type 1; an unknown type leaves nothing after the hyphen.
     */
    @SuppressLint("SetTextI18n")
    private fun setTriggerLabel(view: TextView, label: String, type: Int) {
        val typeText = when (type) {
            0 -> view.getContext().getString(R.string.perpetual_trigger_settings_by_yield)
            1 -> view.getContext().getString(R.string.perpetual_trigger_settings_by_rate)
            2 -> view.getContext().getString(R.string.perpetual_trigger_settings_by_profit_loss)
            else -> ""
        }
        view.setText(label + "-" + typeText)
    }

    /**
     * Runs after the watchers are attached, so the initial price derives the trigger value and the
     * initial amount goes through syncInputFields.
     */
    private fun fillInitialValues() {
        binding.triggerInput.etInput.setText("")
        binding.priceInput.etInput.setText(initialTriggerPrice)
        binding.amountInput.etInput.setText(initialAmount)
    }

    /**
     * Makes the price field focusable in touch mode and the trigger field not; the amount field's
     * setting is left as it was.
     */
    fun focusPriceField() {
        binding.priceInput.etInput.setFocusableInTouchMode(true)
        binding.triggerInput.etInput.setFocusableInTouchMode(false)
    }

    /**
     * Drops a pending hint before its timer fires and hides any warning already showing.
     */
    private fun cancelPendingHint() {
        if (hintDisposable != null && !hintDisposable!!.isDisposed()) {
            hintDisposable!!.dispose()
        }
        binding.ewlPrice.hideWarning()
    }

    /**
     * Debounces warnings: each call disposes the earlier timer, so only the last hint within 500
     * ms appears. The timer result is observed on the main thread because it changes views, and
     * showing the warning also hides the estimate line.
     */
    private fun showHintDelayed(hint: String) {
        if (hintDisposable != null && !hintDisposable!!.isDisposed()) {
            hintDisposable!!.dispose()
        }
        hintDisposable = Observable.timer(500, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { _: Long? ->
                binding.ewlPrice.showWarning(hint)
                binding.tvEstimate.setVisibility(View.GONE)
            }
    }

    /**
     * Sets the trigger field's label to the return-rate, rise/fall or profit/loss title for types
     * 0, 1 and 2; other types give an empty label.
     */
    private fun updateUnitLabel(unit: Int) {
        var unitText = ""
        when (unit) {
            0 -> unitText =
                context.getString(R.string.perpetual_position_rate_of_return)

            1 -> unitText =
                context.getString(R.string.rise_and_fall)

            2 -> unitText =
                context.getString(R.string.profit_and_loss)
        }
        binding.triggerInput.tvLabel.setTextAndRefresh(binding.triggerInput.etInput, unitText)
    }

    /**
     * Call when the view goes away. The isInitialized checks cover a controller whose market
     * lookup failed, since the watchers are assigned only in setupListeners; a pending hint is
     * disposed so it cannot touch the view later.
     */
    fun releaseWatchers() {
        if (::priceWatcher.isInitialized) binding.priceInput.etInput.removeTextChangedListener(priceWatcher)
        if (::ratioWatcher.isInitialized) binding.triggerInput.etInput.removeTextChangedListener(ratioWatcher)
        if (::amountWatcher.isInitialized) binding.amountInput.etInput.removeTextChangedListener(amountWatcher)
        hintDisposable?.dispose()
    }
}

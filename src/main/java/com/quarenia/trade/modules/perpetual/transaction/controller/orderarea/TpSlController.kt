/*
 * Drives the take-profit and stop-loss part of an order form through an OrderAreaHost, which
 * supplies the view binding, the view model, the prices and the order strategy. setupViews must
 * run first: it wires the checkbox, the two price fields, the trigger-type pickers and the
 * advanced-settings button, and it stores the two text watchers that later silent text updates
 * need. Each edit of a price field is trimmed, capped and rounded to the market tick, then passed
 * to updateEstimation, which computes long and short estimates and shows or hides a popup above
 * the edited field. validateTpSl checks the entered prices against the host's margin text and, on
 * success, writes them into the view model's tpSlData.
 */
package com.quarenia.trade.modules.perpetual.transaction.controller.orderarea

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.annotation.StringRes
import androidx.core.widget.addTextChangedListener
import com.quarenia.trade.model.perpetual.PerpetualTpSlData
import com.quarenia.trade.model.perpetual.TpSlOrderAdvanceSettingData
import com.quarenia.trade.model.perpetual.TpSlOrderAdvanceSettingDataV2
import com.quarenia.trade.modules.perpetual.profitloss.dialog.OrderAdvancedSettingDialog
import com.quarenia.trade.modules.perpetual.profitloss.dialog.ProfitLossAdvancedSettingDialog
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.PerpetualMarketUtils
import com.quarenia.trade.utils.PerpetualPriceUtils
import com.quarenia.trade.utils.extensions.ViewUtils
import com.quarenia.uicommon.extension.addTypefaceSizeWatcher
import com.quarenia.uicommon.extension.countDecimalPlaces
import com.quarenia.uicommon.extension.isGreaterOrEqual
import com.quarenia.uicommon.extension.isGreaterThan
import com.quarenia.uicommon.extension.isLessOrEqual
import com.quarenia.uicommon.extension.isLessThan
import com.quarenia.uicommon.extension.isNegative
import com.quarenia.uicommon.extension.isNotEmpty
import com.quarenia.uicommon.extension.isPositive
import com.quarenia.uicommon.extension.pxFromDpInt
import com.quarenia.uicommon.extension.requestFocusDelayed
import com.quarenia.uicommon.extension.roundDown
import com.quarenia.uicommon.extension.roundDownBy
import com.quarenia.uicommon.extension.setOnSafeClick
import com.quarenia.uicommon.extension.setTextSilently
import com.quarenia.uicommon.extension.withSignPrefix
import com.quarenia.uicommon.utils.SpanBuilder
import com.quarenia.uicommon.utils.toast.ToastUtils

/**
 * TP/SL logic of the order area:
 * TP/SL input handling, estimation popup, and validation.
 */
internal class TpSlController(
    private val controller: OrderAreaHost
) {

    /**
     * Id of the field row the estimation popup was last shown above. It is set only when the popup
     * actually becomes visible, and refreshEstimation reads it. While it is still NO_ID,
     * refreshEstimation falls back to the stop-loss row.
     */
    private var focusedViewId: Int = View.NO_ID
    /**
     * Kept so setTextSilently can set the text without re-entering the handlers. These watchers
     * are null until setupViews runs, and both are later dereferenced with !!.
     */
    private var takeProfitWatcher: TextWatcher? = null
    private var stopLossWatcher: TextWatcher? = null

    fun setupViews() {
        val binding = controller.binding

        binding.tilProfitInput.hint = controller.getString(R.string.perpetual_take_profit)
        binding.tilLossInput.hint = controller.getString(R.string.perpetual_stop_loss)

        // Both fields are cleared before their watchers are attached, so this reset does not run
        // the input handlers.
        binding.etTakeProfitText.setText("")
        binding.etStopLossText.setText("")

        binding.tvTakeProfitType.setOnSafeClick {
            showTakeProfitTypePicker()
        }
        binding.tvStopLossType.setOnSafeClick {
            showStopLossTypePicker()
        }

        // ---------------------------------------------------------------------
        // 止盈止损勾选
        ViewUtils.setCheckBoxIcon(
            binding.cbProfitLoss,
            controller.context,
            sizeWidth = pxFromDpInt(12),
            sizeHeight = pxFromDpInt(12)
        )
        // The icon is re-applied on every toggle. Checking the box also sets the view model's
        // reduceOnly flag to the same value. Unchecking it clears both fields through
        // hideEstimationViews.
        binding.cbProfitLoss.setOnCheckedChangeListener { _, isChecked ->
            ViewUtils.setCheckBoxIcon(
                binding.cbProfitLoss,
                controller.context,
                sizeWidth = pxFromDpInt(12),
                sizeHeight = pxFromDpInt(12)
            )
            if (isChecked) {
                showEstimationViews()
            } else {
                hideEstimationViews()
            }
            controller.viewModel.reduceOnly = isChecked
        }

        // ---------------------------------------------------------------------
        // 止盈价格输入
        binding.etTakeProfitText.addTypefaceSizeWatcher(14)
        // afterTextChanged passes a non-null Editable, so the !! here relies on that platform
        // contract.
        takeProfitWatcher = binding.etTakeProfitText.addTextChangedListener(
            afterTextChanged = { s ->
                handleTakeProfitInput(s!!)
            }
        )
        // Gaining focus shows the estimate for the text already in the field. Losing focus hides
        // the popup, whichever field owned it.
        binding.etTakeProfitText.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                updateEstimation(getTakeProfitText(), binding.llTakeProfit)
            } else {
                hideEstimationPopup()
            }
        }

        // ---------------------------------------------------------------------
        // 止损价格输入
        binding.etStopLossText.addTypefaceSizeWatcher(14)
        stopLossWatcher = binding.etStopLossText.addTextChangedListener(
            afterTextChanged = { s ->
                handleStopLossInput(s!!)
            }
        )
        binding.etStopLossText.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                updateEstimation(getStopLossText(), binding.llStopLoss)
            } else {
                hideEstimationPopup()
            }
        }

        // ---------------------------------------------------------------------
        // 高级设置
        binding.tvProfitLossAdvancedLevel.setOnSafeClick {
            // Without market info or position margin there is nothing to build the dialog from, so
            // the click is ignored with no message.
            if (controller.viewModel.marketInfoSource.value == null ||
                controller.viewModel.positionMarginLive.value == null
            ) {
                return@setOnSafeClick
            }
            val tradeAmount = controller.marginCurrency

            // The dialog opens only when the margin text and the trade amount are both positive.
            // For the isConditionalOne case, availableAmount must also be non-empty. Any other
            // state falls through to the toast and focus branch below.
            if (controller.marginText.isNotEmpty() && controller.marginText.isPositive() &&
                tradeAmount.isNotEmpty() && tradeAmount.isPositive() &&
                (!controller.viewModel.isConditionalOne || controller.availableAmount.isNotEmpty())
            ) {
                val viewModel = controller.viewModel
                // The leverage value decides which dialog is built. A value of 3 builds the V2
                // dialog with data for both sides. Any other value builds the single-side
                // OrderAdvancedSettingDialog.
                if (controller.leverageValue == 3) {
                    val advancedSetting = viewModel.tpSlLive.value

                    // Each trigger type comes from the stored tpSl data. The PerpetualPriceUtils
                    // default is used only when no tpSl data is stored yet. Both prices are read
                    // live from the two fields.
                    val stopLossType =
                        advancedSetting?.stopLossType ?: PerpetualPriceUtils.stopLossStopPriceType
                    val stopLossPrice = getStopLossText()
                    val takeProfitType =
                        advancedSetting?.takeProfitType ?: PerpetualPriceUtils.takeProfitStopPriceType
                    val takeProfitPrice = getTakeProfitText()
                    val setting = PerpetualTpSlData(
                        stopLossType = stopLossType,
                        stopLossPrice = stopLossPrice,
                        takeProfitType = takeProfitType,
                        takeProfitPrice = takeProfitPrice
                    )

                    // The same two side values are used as reference prices for checkPriceRange
                    // and as buyOrderPrice/sellOrderPrice in the dialog data.
                    val minPriceValue = controller.getSideValue(true)
                    val maxPriceValue = controller.getSideValue(false)
                    val positionMarginValue = controller.viewModel.positionMarginLive.value!!
                    val longLeverage = positionMarginValue.leverage
                    // A blank or null shortLeverage falls back to the long leverage, so both
                    // leverage slots are always filled.
                    val shortLeverage = positionMarginValue.shortLeverage?.takeIf { it.isNotEmpty() }
                        ?: positionMarginValue.leverage

                    // A is true when the entered prices sit on the ascending side of
                    // minPriceValue: take profit above it and stop loss below it. With min 100, TP
                    // 110 and SL 90 give true.
                    val isTakeProfitPriceGtPrice =
                        checkPriceRange(getTakeProfitText(), getStopLossText(), minPriceValue, true)
                    // B uses maxPriceValue in the descending sense: take profit below it and stop
                    // loss above it.
                    val isStopLossPriceLtPrice =
                        checkPriceRange(getTakeProfitText(), getStopLossText(), maxPriceValue, false)
                    // The expression reduces to A || !B. The value is "sell" only when A is false
                    // and B is true. Example: with no prices entered both checks are false, so the
                    // side is "buy".
                    val sideValue =
                        if (isTakeProfitPriceGtPrice && !isStopLossPriceLtPrice || !isStopLossPriceLtPrice || isTakeProfitPriceGtPrice) {
                            "buy"
                        } else {
                            "sell"
                        }

                    // buyProfitLoss and sellProfitLoss receive the same object, so the dialog
                    // opens with nothing changed.
                    val dialogData = TpSlOrderAdvanceSettingDataV2(
                        controller.viewModel.marketName,
                        controller.viewModel.tabType.value!!,
                        if (controller.viewModel.tabType.value == 4) {
                            // The conditional sub-tab is sent only when tabType is 4; for every
                            // other tab the field is null.
                            controller.viewModel.conditionalSubTab
                        } else {
                            null
                        },
                        sideValue,
                        longLeverage,
                        positionMarginValue.leverage,
                        shortLeverage,
                        controller.marginText,
                        minPriceValue,
                        maxPriceValue,
                        if (controller.viewModel.tabType.value == 4) {
                            // availableAmount is sent only for tabType 4; other tabs send an empty
                            // string.
                            controller.availableAmount
                        } else {
                            ""
                        },
                        controller.buyPriceValue,
                        controller.balance,
                        tradeAmount.roundDown(controller.viewModel.amountPrecision),
                        tradeAmount.roundDown(controller.viewModel.amountPrecision),
                        setting,
                        setting,
                        positionMarginValue.positionType,
                        if (controller.strategy.isReduceOnly) 2 else 1,
                        controller.leverageValue ?: 3
                    )
                    // The dialog is shown in the host fragment's child fragment manager, so its
                    // lifetime is tied to that fragment.
                    ProfitLossAdvancedSettingDialog.Factory.newInstance(
                        controller.baseFragment.childFragmentManager,
                        dialogData
                    )
                } else {
                    // This branch sends one side only. The trade type comes from orderSideLive,
                    // and the estimated liquidation price is copied from the matching on-screen
                    // label.
                    val isOrderSideBuy = controller.viewModel.isOrderSideBuy
                    OrderAdvancedSettingDialog.Factory.newInstance(
                        controller.baseFragment.childFragmentManager,
                        TpSlOrderAdvanceSettingData(
                            market = controller.viewModel.marketName,
                            orderType = controller.viewModel.tabType.value!!,
                            orderSubType = if (controller.viewModel.tabType.value == 4) {
                                // The same tabType 4 rule applies to the sub-type and to the stop
                                // price below.
                                controller.viewModel.conditionalSubTab
                            } else {
                                null
                            },
                            tradeType = controller.viewModel.orderSideLive.value.orEmpty(),
                            leverage = controller.viewModel.positionMarginLive.value!!.leverage,
                            orderPrice = controller.marginText,
                            stopPrice = if (controller.viewModel.tabType.value == 4) {
                                controller.availableAmount
                            } else {
                                ""
                            },
                            estLiqPrice = if (isOrderSideBuy) {
                                // estLiqPrice is whatever text the buy or sell liquidation label
                                // currently shows. It is not recomputed here.
                                controller.binding.tvBuyEstimateLiqContent.text.toString()
                            } else {
                                controller.binding.tvSellEstimateLiqContent.text.toString()
                            },
                            orderAmount = tradeAmount.roundDown(controller.viewModel.amountPrecision),
                            positionType = controller.viewModel.positionMarginLive.value!!.positionType,
                            profitLoss = PerpetualTpSlData(
                                stopLossType = controller.viewModel.tpSlLive.value?.stopLossType
                                    ?: PerpetualPriceUtils.stopLossStopPriceType,
                                stopLossPrice = getStopLossText(),
                                takeProfitType = controller.viewModel.tpSlLive.value?.takeProfitType
                                    ?: PerpetualPriceUtils.takeProfitStopPriceType,
                                takeProfitPrice = getTakeProfitText()
                            ),
                            perpetualTransactionType = controller.leverageValue ?: 1
                        )
                    )
                }
            } else {
                // The same toast is shown for every missing input. Focus then moves to the first
                // missing one.
                ToastUtils.show(
                    controller.getString(R.string.price_and_amount_cannot_be_empty)
                )
                // A missing or non-positive price takes priority. The trigger-price field is
                // focused for isConditionalTwo, otherwise the delegation-price field.
                if (controller.marginText.isEmpty() || !controller.marginText.isPositive()) {
                    if (controller.viewModel.isConditionalTwo) {
                        binding.triggerPriceInput.etText.requestFocusDelayed()
                    } else {
                        binding.delegationPriceInput.etText.requestFocusDelayed()
                    }
                } else if (tradeAmount.isEmpty() || !tradeAmount.isPositive()) {
                    // With the price valid, a missing or non-positive amount focuses the amount
                    // field.
                    binding.amountInput.etEdit.requestFocusDelayed()
                } else {
                    // The price and the amount are both valid, so the gate failed on the
                    // availableAmount condition, and the trigger-price field is focused.
                    binding.triggerPriceInput.etText.requestFocusDelayed()
                }
            }
        }
    }

    /**
     * The picker opens on the stored take-profit type, or on the shared default when no tpSl data
     * exists.
     */
    private fun showTakeProfitTypePicker() {
        PerpetualPriceUtils.showPriceTypeDialog(
            context = controller.context,
            currentType = controller.viewModel.tpSlLive.value?.takeProfitType
                ?: PerpetualPriceUtils.takeProfitStopPriceType
        ) { type ->
            controller.viewModel.tpSlData =
                (controller.viewModel.tpSlLive.value ?: PerpetualTpSlData()).copy(
                    takeProfitType = type
                )

            // The chosen type is also stored as the shared default. It is then used wherever tpSl
            // data is missing, including the next picker opening after a reset.
            PerpetualPriceUtils.takeProfitStopPriceType = type
        }
    }

    /**
     * Same flow as the take-profit picker, applied to the stop-loss type and its shared default.
     */
    private fun showStopLossTypePicker() {
        PerpetualPriceUtils.showPriceTypeDialog(
            context = controller.context,
            currentType = controller.viewModel.tpSlLive.value?.stopLossType
                ?: PerpetualPriceUtils.stopLossStopPriceType
        ) { type ->
            controller.viewModel.tpSlData =
                (controller.viewModel.tpSlLive.value ?: PerpetualTpSlData()).copy(
                    stopLossType = type
                )

            PerpetualPriceUtils.stopLossStopPriceType = type
        }
    }

    fun hideEstimationPopup() {
        controller.binding.profitLossEstimation.root.visibility = View.GONE
    }

    /**
     * Clearing the fields is not silent: each watcher runs with empty text, and the empty text
     * makes updateEstimation hide the popup. The views are then re-synced to the checkbox state.
     */
    fun refreshTpSlInputs() {
        val binding = controller.binding
        binding.etTakeProfitText.setText("")
        binding.etStopLossText.setText("")
        if (binding.cbProfitLoss.isChecked) {
            showEstimationViews()
        } else {
            hideEstimationViews()
        }
    }

    /**
     * Restores the TP/SL trigger types and prices without firing the input watchers.
     */
    fun restoreTpSlValues(takeProfitPrice: String, stopLossPrice: String, takeProfitType: Int, stopLossType: Int) {
        // Only the two trigger types are written into tpSlData. The restored prices live only in
        // the fields until validateTpSl copies them.
        val current = controller.viewModel.tpSlLive.value ?: PerpetualTpSlData()
        controller.viewModel.tpSlData = current.copy(
            takeProfitType = takeProfitType,
            stopLossType = stopLossType
        )

        // setupViews must have run before this, or the !! on the stored watchers throws.
        controller.binding.etTakeProfitText.setTextSilently(takeProfitPrice, takeProfitWatcher!!)
        controller.binding.etStopLossText.setTextSilently(stopLossPrice, stopLossWatcher!!)
    }

    /**
     * Re-applies the TP/SL estimation for the input field the popup was last shown for.
     */
    fun refreshEstimation() {
        val binding = controller.binding
        // Nothing happens unless the checkbox is checked and the popup is already showing.
        if (binding.cbProfitLoss.isChecked && isEstimationVisible()) {
            if (focusedViewId == binding.llTakeProfit.id) {
                updateEstimation(getTakeProfitText(), binding.llTakeProfit)
            } else {
                updateEstimation(getStopLossText(), binding.llStopLoss)
            }
        }
    }

    fun validateTpSl(): Boolean {
        // Closing orders and an unchecked box pass without any check. In these cases tpSlData is
        // not updated.
        if (controller.strategy.isClosing) return true

        if (!controller.binding.cbProfitLoss.isChecked) return true

        // For "buy", take profit must be strictly above the margin text and stop loss strictly
        // below it. Example: with 100, a TP of 100 fails while 100.5 passes, and an SL of 100
        // fails. Each empty price is skipped.
        if (controller.viewModel.orderSideLive.value == "buy") {
            if (getTakeProfitText().isNotEmpty() && getTakeProfitText().isLessOrEqual(controller.marginText)) {
                ToastUtils.showWarning(
                    controller.stringResource(
                        R.string.perpetual_take_profit_price_need_higher_order_price,
                        controller.marginText
                    )
                )
                return false
            } else if (getStopLossText().isNotEmpty() && getStopLossText().isGreaterOrEqual(controller.marginText)) {
                ToastUtils.showWarning(
                    controller.stringResource(
                        R.string.perpetual_stop_loss_price_need_lower_order_price,
                        controller.marginText
                    )
                )
                return false
            }
        } else {
            // Every side other than "buy" uses the mirrored rule: take profit strictly below the
            // margin text and stop loss strictly above it.
            if (getTakeProfitText().isNotEmpty() && getTakeProfitText().isGreaterOrEqual(controller.marginText)) {
                ToastUtils.showWarning(
                    controller.stringResource(
                        R.string.perpetual_take_profit_price_need_lower_order_price,
                        controller.marginText
                    )
                )
                return false
            } else if (getStopLossText().isNotEmpty() && getStopLossText().isLessOrEqual(controller.marginText)) {
                ToastUtils.showWarning(
                    controller.stringResource(
                        R.string.perpetual_stop_loss_price_need_higher_order_price,
                        controller.marginText
                    )
                )
                return false
            }
        }

        // Reached only when every entered price passes. The prices are merged into the existing
        // tpSlData and the stored trigger types are kept.
        controller.viewModel.tpSlData =
            (controller.viewModel.tpSlLive.value ?: PerpetualTpSlData()).copy(
                stopLossPrice = getStopLossText(),
                takeProfitPrice = getTakeProfitText()
            )

        return true
    }

    /**
     * Unlike refreshTpSlInputs, this also replaces tpSlData with a default instance, so the chosen
     * trigger types are dropped too.
     */
    fun resetTpSl() {
        refreshTpSlInputs()
        controller.viewModel.tpSlData = PerpetualTpSlData()
    }

    private fun handleTakeProfitInput(s: Editable) {
        val text = s.toString()
        // A leading dot is removed, so ".5" becomes "5". Editing s inside afterTextChanged makes
        // the watcher run again with the new text.
        if (text.startsWith(".")) {
            s.delete(0, 1)
        }
        controller.replaceAmountText(s.toString())
        var newText = s.toString()
        // A value above 999999999999 loses its last typed character. For example, a thirteenth
        // digit making "1000000000000" is removed.
        if (newText.isGreaterThan("999999999999")) {
            s.delete(s.length - 1, s.length)
            newText = s.toString()
        }
        // Rounding waits for the input to reach the tick's decimal count. With tick "0.01",
        // "101.5" is kept as typed, while "101.55" is passed through roundDownBy. A trailing dot
        // such as "101." is also left alone so typing can continue.
        if (s.isNotEmpty()) {
            val marketInfo = controller.viewModel.marketInfoSource.value
            if (marketInfo != null && !newText.endsWith(".") &&
                newText.countDecimalPlaces() >= marketInfo.tickSize.countDecimalPlaces()
            ) {
                val value = newText.roundDownBy(marketInfo.tickSize)
                // The cursor is clamped to the rounded text's length, since rounding can shorten
                // the text.
                controller.binding.etTakeProfitText.setTextSilently(
                    value,
                    takeProfitWatcher!!,
                    controller.binding.etTakeProfitText.selectionStart.coerceAtMost(
                        value.length
                    )
                )
            }
        }

        // The estimate is refreshed even for empty or non-positive text; that case hides the
        // popup.
        updateEstimation(newText, controller.binding.llTakeProfit)
    }

    /**
     * Mirrors handleTakeProfitInput for the stop-loss field, using its own watcher and row.
     */
    private fun handleStopLossInput(s: Editable) {
        val text = s.toString()
        if (text.startsWith(".")) {
            s.delete(0, 1)
        }
        controller.replaceAmountText(s.toString())
        var newText = s.toString()
        if (newText.isGreaterThan("999999999999")) {
            s.delete(s.length - 1, s.length)
            newText = s.toString()
        }
        if (s.isNotEmpty()) {
            val marketInfo = controller.viewModel.marketInfoSource.value
            if (marketInfo != null && !newText.endsWith(".") &&
                newText.countDecimalPlaces() >= marketInfo.tickSize.countDecimalPlaces()
            ) {
                // The cursor is clamped to the rounded length, as in the take-profit handler.
                val value = newText.roundDownBy(marketInfo.tickSize)
                controller.binding.etStopLossText.setTextSilently(
                    value,
                    stopLossWatcher!!,
                    controller.binding.etStopLossText.selectionStart.coerceAtMost(
                        value.length
                    )
                )
            }
        }

        // Anchors the popup to the stop-loss row.
        updateEstimation(newText, controller.binding.llStopLoss)
    }

    // ========== Estimation popup ==========

    private fun showEstimationPopup(anchorView: View, longValue: String, shortValue: String) {
        // The popup is laid out by hand. The text width is capped at the anchor width minus 8dp,
        // then the popup is measured against the anchor width so measuredHeight is known before
        // positioning.
        val estBinding = controller.binding.profitLossEstimation
        val root = estBinding.root
        val gap = (8 * anchorView.resources.displayMetrics.density).toInt()
        val maxTextWidth = (anchorView.width - gap).coerceAtLeast(0)
        estBinding.longValueText.maxWidth = maxTextWidth
        estBinding.shortValueText.maxWidth = maxTextWidth

        // In reduce-only mode the labels read open long and open short instead of buy and sell.
        val isReduceOnly = controller.strategy.isReduceOnly
        val buyLabel = if (isReduceOnly) R.string.open_long else R.string.buy
        val sellLabel = if (isReduceOnly) R.string.open_short else R.string.sell

        estBinding.longValueText.text = buildEstimationText(buyLabel, longValue)
        estBinding.shortValueText.text = buildEstimationText(sellLabel, shortValue)

        // The AT_MOST width spec allows at most the anchor's width, and the unspecified height
        // lets the content pick its height.
        root.measure(
            View.MeasureSpec.makeMeasureSpec(anchorView.width, View.MeasureSpec.AT_MOST),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )

        // Place the popup right above the anchor, relative to the order area root
        val rootLocation = IntArray(2)
        controller.binding.root.getLocationInWindow(rootLocation)
        val anchorLocation = IntArray(2)
        anchorView.getLocationInWindow(anchorLocation)
        root.x = (anchorLocation[0] - rootLocation[0]).toFloat()
        // Window coordinates are made relative to the order-area root, and the popup is lifted by
        // its own height so its bottom meets the anchor's top. Example: root at y 200, anchor at y
        // 650, popup height 120 gives y 330.
        root.y = (anchorLocation[1] - rootLocation[1] - root.measuredHeight).toFloat()
        root.visibility = View.VISIBLE
    }

    private fun buildEstimationText(@StringRes labelRes: Int, value: String): CharSequence {
        val profitLossUnit = controller.viewModel.profitLossUnit
        val estimationTitle = controller.getString(R.string.estimated_profit_and_loss)
        val direction = controller.getString(labelRes)
        // Only the value part, the signed value plus the unit, is highlighted. It uses the
        // negative color when the value is negative, otherwise the primary color.
        val valueText = "${value.withSignPrefix()} $profitLossUnit"
        val fullText = "$direction$estimationTitle $valueText"
        val valueColorRes = if (value.isNegative()) R.color.color_negative else R.color.color_primary
        return SpanBuilder(controller.context, fullText)
            .highlightFirst(valueText)
            .setColorRes(valueColorRes)
    }

    private fun updateEstimation(editTextValue: String, anchorView: View) {
        // The estimate is computed only when either side has a positive quantity, the entered
        // price is non-empty and positive, and the margin text is non-empty and positive.
        // Otherwise both values are blank, which hides the popup.
        val isBuyEnabled =
            getOrderQuantity(2).isPositive() || getOrderQuantity(1).isPositive()
        val (longVal, shortVal) = if (isBuyEnabled && editTextValue.isNotEmpty() && editTextValue.isPositive() && controller.marginText.isNotEmpty() && controller.marginText.isPositive()) {
            // Side 2 fills the long line and side 1 the short line.
            calculateEstimate(2, editTextValue) to calculateEstimate(
                1,
                editTextValue
            )
        } else {
            "" to ""
        }
        updateEstimationPopup(longVal, shortVal, anchorView)
    }

    private fun updateEstimationPopup(longValue: String, shortValue: String, anchorView: View) {
        // Both values must be non-empty for the popup to show. A side without quantity yields "0",
        // not blank, so the popup still shows with 0 for that side.
        if (longValue.isNotEmpty() && shortValue.isNotEmpty()) {
            showEstimationPopup(anchorView, longValue, shortValue)
            focusedViewId = anchorView.id
        } else {
            hideEstimationPopup()
        }
    }

    /**
     * Inverse markets use calcRatioAmount with scale 4. Other markets use calcSpreadAmount with
     * the market multiplier and scale 8. Both take the margin text and the entered price.
     */
    private fun calculateEstimate(side: Int, editTextValue: String): String {
        val quantity = getOrderQuantity(side)
        if (quantity.isEmpty() || !quantity.isPositive()) return "0"

        return if (controller.viewModel.isInverse()) {
            PerpetualMarketUtils.calcRatioAmount(side, controller.marginText, editTextValue, quantity, 4)
        } else {
            PerpetualMarketUtils.calcSpreadAmount(side, controller.marginText, editTextValue, controller.marketInfo.multiplier, quantity, 8)
        }
    }

    private fun getOrderQuantity(side: Int): String {
        // When isEstimateVisible is false, buyLimitText is returned for both sides.
        if (!controller.isEstimateVisible) return controller.buyLimitText

        // In reduce-only mode the strategy's stopPrice is converted per side, with side 2 passed
        // as true. Otherwise maxAmount goes through getOrderValue, which gives the same result for
        // both sides.
        val amountValue =
            (if (controller.strategy.isReduceOnly) controller.strategy.stopPrice else controller.maxAmount).toString()
        return if (controller.strategy.isReduceOnly) {
            controller.strategy.convertPrice(amountValue, side == 2)
        } else {
            controller.getOrderValue(amountValue)
        }
    }

    private fun getTakeProfitText(): String {
        return controller.binding.etTakeProfitText.text.toString()
    }

    private fun getStopLossText(): String {
        return controller.binding.etStopLossText.text.toString()
    }

    private fun showEstimationViews() {
        val binding = controller.binding
        binding.tvProfitLossAdvancedLevel.visibility = View.VISIBLE
        binding.llTakeProfit.visibility = View.VISIBLE
        binding.llStopLoss.visibility = View.VISIBLE
    }

    /**
     * Clearing the fields here fires both watchers, and the empty text hides the estimation popup.
     */
    private fun hideEstimationViews() {
        val binding = controller.binding
        binding.tvProfitLossAdvancedLevel.visibility = View.GONE
        binding.llTakeProfit.visibility = View.GONE
        binding.llStopLoss.visibility = View.GONE
        binding.etTakeProfitText.setText("")
        binding.etStopLossText.setText("")
    }

    /**
     * Returns true when at least one price is set and every set price lies on the
     * expected side of [fairPrice].
     */
    private fun checkPriceRange(
        takeProfitPrice: String,
        stopLossPrice: String,
        fairPrice: String,
        minIsAscending: Boolean
    ): Boolean {
        // With no price entered the check fails, so an empty form never counts as being on either
        // side.
        if (takeProfitPrice.isEmpty() && stopLossPrice.isEmpty()) {
            return false
        }
        // Ascending means take profit above and stop loss below fairPrice; descending is the
        // mirror. Equal prices fail both ways. Example: fairPrice 100, ascending, TP 105 with SL
        // 100 returns false.
        if (minIsAscending) {
            if (takeProfitPrice.isNotEmpty() && !takeProfitPrice.isGreaterThan(fairPrice)) {
                return false
            }
            if (stopLossPrice.isNotEmpty() && !stopLossPrice.isLessThan(fairPrice)) {
                return false
            }
        } else {
            if (takeProfitPrice.isNotEmpty() && !takeProfitPrice.isLessThan(fairPrice)) {
                return false
            }
            if (stopLossPrice.isNotEmpty() && !stopLossPrice.isGreaterThan(fairPrice)) {
                return false
            }
        }
        return true
    }

    // ========== State queries ==========

    fun isEstimationVisible(): Boolean {
        // Visibility is the only state used. refreshEstimation calls this before re-rendering.
        return controller.binding.profitLossEstimation.root.visibility == View.VISIBLE
    }
}

/*
 * Shows one perpetual position's take-profit and stop-loss settings and lets the user set or
 * cancel each one. onViewCreated looks up the position in TradeDataCache and closes the dialog if
 * it is missing. bindPositionInfo then fills the header and calls updateTakeProfitState and
 * updateStopLossState, which switch each section between a "set" layout with a cancel button and
 * an "unset" layout with an input, a price-type picker and a text watcher. Button clicks build a
 * request, choose the demo-trading or normal API by transactionType, and pass it to
 * requestTakeProfit or requestStopLoss. On success those update the local position and run
 * bindPositionInfo again, so the UI always follows the mutated position object.
 */
package com.quarenia.trade.modules.perpetual.orderlist.dialogfragment

import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quarenia.trade.base.adapter.TextWatcherAdapter
import com.quarenia.trade.base.aspectj.FilterFastClick
import com.quarenia.trade.base.component.dialog.DialogUtil
import com.quarenia.trade.base.component.popwindow.ListSelectorPopWindow
import com.quarenia.trade.base.server.http.ContextObserver
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.databinding.DialogFragmentPerpetualTakeProfitStopLossBinding
import com.quarenia.trade.datamanager.TradeDataCache
import com.quarenia.trade.model.perpetual.PerpetualPosition
import com.quarenia.trade.model.perpetual.StopLossSetBody
import com.quarenia.trade.model.perpetual.StopLossUndoBody
import com.quarenia.trade.model.perpetual.TakeProfitSetBody
import com.quarenia.trade.model.perpetual.TakeProfitUndoBody
import com.quarenia.trade.modules.setting.transaction.PerpetualOrderSettingsActivity
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.AppExecutors
import com.quarenia.trade.utils.DecimalUtils
import com.quarenia.trade.utils.DeviceUtils
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.extensions.getValueColorRes
import com.quarenia.trade.utils.extensions.perpetual.formatPriceValue
import com.quarenia.trade.utils.extensions.perpetual.getBaseUnit
import com.quarenia.trade.utils.extensions.perpetual.getLastPrice
import com.quarenia.trade.utils.extensions.perpetual.getMoneyCurrency
import com.quarenia.trade.utils.extensions.perpetual.getMoneyPrecision
import com.quarenia.trade.utils.extensions.perpetual.getMoneyUnit
import com.quarenia.trade.utils.extensions.perpetual.getPricePrecision
import com.quarenia.trade.utils.extensions.perpetual.getSignPrice2
import com.quarenia.trade.utils.extensions.perpetual.hasStopLoss
import com.quarenia.trade.utils.extensions.perpetual.hasTakeProfit
import com.quarenia.trade.utils.extensions.stripSpaces
import com.quarenia.trade.widget.dialog.FunctionReminderDialog
import com.quarenia.trade.widget.dialog.TradePasswordVerifyDialogFragment
import com.quarenia.trade.widget.dialog.base.BaseDialogFragment
import com.quarenia.uicommon.component.dialog.CommonCenterDialog
import com.quarenia.uicommon.extension.addDecimalWatcher
import com.quarenia.uicommon.extension.getColor
import com.quarenia.uicommon.extension.pxFromDpInt
import com.quarenia.uicommon.extension.roundDown
import com.quarenia.uicommon.extension.stripTrailingZeros
import com.quarenia.uicommon.utils.KeyboardUtils
import com.quarenia.uicommon.utils.SpanBuilder
import com.quarenia.uicommon.utils.toast.ToastUtils2
import io.reactivex.Observable

/**
 * Dialog whose data comes from arguments read in onCreate and from the cached position found in
 * onViewCreated; every helper below dereferences position with !!, so none may run before that
 * lookup succeeds.
 */
class PerpetualTakeProfitStopLossDialogFragment : BaseDialogFragment() {

    companion object {}

    /**
     * Key passed to the TradeDataCache lookups, read from the "args_perpetual_position" argument;
     * it may be null, and the cache call receives it as is.
     */
    private var positionArgument: String? = null
    /**
     * Resolved once in onViewCreated and then edited in place by the success callbacks, so later
     * hasTakeProfit/hasStopLoss checks see the result of the user's last action.
     */
    private var position: PerpetualPosition? = null
    /**
     * Value 3 sends cache lookups, the sign-price source and every API call to the demo-trading
     * variants; any other value uses the normal ones. Defaults to 1 when the argument is absent.
     */
    private var transactionType = 1
    /**
     * Only read when transactionType is 3, to pick the position by side from the cache; defaults
     * to 2.
     */
    private var side = 2
    /**
     * Pending trigger type for a new take profit: 3 shows the sign-price label and prefills
     * getSignPrice2, any other value uses last price. The picker writes only 3 or 1, and a
     * successful cancel resets this to the position's stored type.
     */
    private var takeProfitPriceType = 3 // 默认签名价
    private var stopLossPriceType = 3 // 默认签名价

    /**
     * Held as fields so each state refresh can remove the exact instance before adding it again; a
     * fresh watcher per refresh would stack listeners on the EditText.
     */
    private val takeProfitWatcher = TakeProfitTextWatcher()
    private val stopLossWatcher = StopLossTextWatcher()

    /**
     * Backing reference for the view binding, non-null only between createView and onDestroyView;
     * the binding getter throws if used outside that window.
     */
    private var _binding: DialogFragmentPerpetualTakeProfitStopLossBinding? = null
    private val binding get() = _binding!!

    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View {
        _binding = DialogFragmentPerpetualTakeProfitStopLossBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requireArguments throws when the fragment was created without arguments; the nullable
        // cast lets a missing position key through as null.
        positionArgument = requireArguments().get("args_perpetual_position") as String?
        transactionType = arguments?.getInt("args_perpetual_transaction_type") ?: 1
        // Falls back to 2 both when the key is absent and when arguments are null.
        side = arguments?.getInt("args_side", 2) ?: 2
    }

    override fun onDestroyView() {
        // Released before super so the destroyed view hierarchy is not kept alive by this
        // fragment.
        _binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Demo trading (type 3) finds the position by key and side; otherwise a position snapshot
        // is read by key alone.
        position = if (transactionType == 3) {
            TradeDataCache.getInstance().getPositionBySide(positionArgument, side)
        } else {
            TradeDataCache.getInstance().getPositionSnapshot(positionArgument)
        }
        // Without a position nothing can be bound, so the dialog closes and returns before any
        // position!! below; the state-loss variant allows dismissing after state was saved.
        if (position == null) {
            dismissAllowingStateLoss()
            return
        }

        binding.apply {
            tvTitle.setOnDrawableEndClickListener { showStopLossExplanation() }
            ivClose.setOnClickListener { dismissOnClick(it) }
            tvMarket.text = position!!.market
            tvOpenPriceLabel.text = getString(
                R.string.perpetual_position_average_price, position!!.getMoneyUnit()
            )
            tvLiqPriceLabel.text = getString(
                R.string.perpetual_position_liq_price_with_unit, position!!.getMoneyUnit()
            )
            tvAmountLabel.text = getString(
                R.string.perpetual_position_amount_with_unit, position!!.getBaseUnit(requireContext())
            )
            tvSignPriceLabel.text = getString(
                R.string.perpetual_position_sign_price_with_unit, position!!.getMoneyUnit()
            )

            // Binds values and both TP/SL sections; this also attaches the text watchers in the
            // unset state, so it runs before the focus and clear listeners are wired.
            bindPositionInfo(binding)

            tvTpPriceType.setOnClickListener { view -> openTakeProfitTypePopup(binding, view) }
            tvSlPriceType.setOnClickListener { view -> openStopLossTypePopup(binding, view) }
            // Gaining focus on an empty field prefills the current reference price; see
            // onTakeProfitFocusChanged.
            etTpTriggerPrice.setOnFocusChangeListener { v, hasFocus ->
                onTakeProfitFocusChanged(binding, v, hasFocus)
            }
            // Restricts the trigger-price input using the position's money precision, the same
            // precision used to display prices.
            etTpTriggerPrice.addDecimalWatcher(position!!.getMoneyPrecision())
            // Sets the initial clear-icon state; the field has no focus yet, so the icon starts
            // invisible.
            updateTakeProfitClearVisibility()

            ivTpPriceClear.setOnClickListener { view -> clearTakeProfitInput(binding, view) }
            etSlTriggerPrice.setOnFocusChangeListener { v, hasFocus ->
                onStopLossFocusChanged(binding, v, hasFocus)
            }
            etSlTriggerPrice.addDecimalWatcher(position!!.getMoneyPrecision())
            updateStopLossClearVisibility()
            ivSlPriceClear.setOnClickListener { view -> clearStopLossInput(binding, view) }
            tvTpTriggerPriceLabel.text = getString(
                R.string.perpetual_order_delegation_trigger_price_with_unit,
                position!!.getMoneyUnit()
            )
            tvSlTriggerPriceLabel.text = getString(
                R.string.perpetual_order_delegation_trigger_price_with_unit,
                position!!.getMoneyUnit()
            )
            // Each button either asks to cancel an existing order or submits a new one, depending
            // on the position's current state.
            tvTpConfirmOrUndo.setOnClickListener { view -> handleTakeProfitClick(view) }
            tvSlConfirmOrUndo.setOnClickListener { view -> handleStopLossClick(view) }


        }
    }

    /**
     * Thin wrappers that drop the View argument so the listeners can forward to the annotated
     * handlers.
     */
    private fun handleTakeProfitClick(view: View) = onTakeProfitClick()

    private fun handleStopLossClick(view: View) = onStopLossClick()

    private fun dismissOnClick(view: View) = dismiss()

    private fun openTakeProfitTypePopup(
        binding: DialogFragmentPerpetualTakeProfitStopLossBinding,
        view: View
    ) = showTpPriceTypePopWindow(binding)

    private fun openStopLossTypePopup(
        binding: DialogFragmentPerpetualTakeProfitStopLossBinding,
        view: View
    ) = showSlPriceTypePopWindow(binding)

    private fun onTakeProfitFocusChanged(
        binding: DialogFragmentPerpetualTakeProfitStopLossBinding,
        v: View,
        hasFocus: Boolean
    ) {
        // Prefills only when focus arrives on an empty field, so a value the user typed is never
        // overwritten; the price source follows the pending type, sign price for 3 and last price
        // otherwise. If the watcher is attached, setText triggers it, which enables the confirm
        // button and refreshes the tips.
        if (hasFocus && binding.etTpTriggerPrice.text.isEmpty()) {
            val triggerPrice = if (takeProfitPriceType == 3) {
                position!!.getSignPrice2()
            } else {
                position!!.getLastPrice()
            }
            binding.etTpTriggerPrice.setText(triggerPrice)
            // The cursor move is posted 50 ms later to the main thread, so it runs after the
            // current focus change has been handled.
            AppExecutors.postToMainDelayed({ selectTakeProfitText(binding) }, 50)
        }
        updateTakeProfitClearVisibility()
    }

    private fun selectTakeProfitText(binding: DialogFragmentPerpetualTakeProfitStopLossBinding) {
        // Places the cursor at the end of the text; it does not select a range.
        binding.etTpTriggerPrice.setSelection(binding.etTpTriggerPrice.text.length)
    }

    private fun clearTakeProfitInput(
        binding: DialogFragmentPerpetualTakeProfitStopLossBinding,
        view: View
    ) {
        // Clearing the text fires the watcher when attached, which disables confirm and resets the
        // tips to placeholders.
        binding.etTpTriggerPrice.setText("")
    }

    private fun onStopLossFocusChanged(
        binding: DialogFragmentPerpetualTakeProfitStopLossBinding,
        v: View,
        hasFocus: Boolean
    ) {
        if (hasFocus && binding.etSlTriggerPrice.text.isEmpty()) {
            val triggerPrice = if (stopLossPriceType == 3) {
                position!!.getSignPrice2()
            } else {
                position!!.getLastPrice()
            }
            binding.etSlTriggerPrice.setText(triggerPrice)
            AppExecutors.postToMainDelayed({ selectStopLossText(binding) }, 50)
        }
        updateStopLossClearVisibility()
    }

    private fun selectStopLossText(binding: DialogFragmentPerpetualTakeProfitStopLossBinding) {
        binding.etSlTriggerPrice.setSelection(binding.etSlTriggerPrice.text.length)
    }

    private fun updateStopLossClearVisibility() {
        // The icon is visible only while the field has focus and holds text; INVISIBLE rather than
        // GONE keeps its layout space, so the input does not shift.
        binding.ivSlPriceClear.visibility =
            if (binding.etSlTriggerPrice.hasFocus() && binding.etSlTriggerPrice.text.isNotEmpty()) {
                View.VISIBLE
            } else {
                View.INVISIBLE
            }
    }

    private fun updateTakeProfitClearVisibility() {
        binding.ivTpPriceClear.visibility =
            if (binding.etTpTriggerPrice.hasFocus() && binding.etTpTriggerPrice.text.isNotEmpty()) {
                View.VISIBLE
            } else {
                View.INVISIBLE
            }
    }

    private fun bindPositionInfo(binding: DialogFragmentPerpetualTakeProfitStopLossBinding) {
        // Rebinds the whole header and both sections from position; it runs at start and again
        // after every successful request, so it must handle both set and unset states.
        bindPositionSide(binding, position!!)
        // Margin type 1 picks the isolated-margin string and any other value cross margin; the
        // leverage is formatted into whichever string is chosen.
        val marginTypeDesc = if (position!!.type == 1) {
            R.string.perpetual_isolated_margin
        } else {
            R.string.perpetual_cross_margin
        }
        binding.tvLeverage.text = getString(marginTypeDesc, position!!.leverage)
        binding.tvOpenPrice.text = DecimalUtils.truncateTrimmed(
            position!!.openPrice, position!!.getMoneyPrecision()
        ).stripSpaces()
        // Amount is truncated to eight decimals regardless of the market's precision.
        binding.tvAmount.text = DecimalUtils.truncateToEightDecimals(position!!.amount)
        // The literal "Infinity" marks a position with no finite liquidation price and is shown as
        // +∞ instead of being parsed as a number.
        binding.tvLiqPrice.text = if ("Infinity" == position!!.liqPrice) {
            "+∞"
        } else {
            DecimalUtils.truncateTrimmed(
                position!!.liqPrice,
                position!!.getMoneyPrecision()
            ).stripSpaces()
        }
        // Demo trading reads the state snapshot, otherwise live state; if no state exists for the
        // market, the text falls back to the double-dash placeholder.
        binding.tvSignPrice.text = (
                if (transactionType == 3) {
                    TradeDataCache.getInstance().getPerpetualStateSnapshot(position!!.market)
                } else {
                    TradeDataCache.getInstance().getPerpetualState(position!!.market)
                })?.let {
            DecimalUtils.toPlainScaled(it.signPrice, position!!.getMoneyPrecision()).stripSpaces()
        } ?: getString(R.string.double_dash_placeholder)
        // The TP/SL sections are refreshed last so they reflect the position values just bound.
        updateTakeProfitState(binding)
        updateStopLossState(binding)
    }

    /**
     * Side 2 shows the buy label with the positive tint and side 1 the sell label with the
     * negative tint; any other value leaves the view's previous text and tint unchanged.
     */
    private fun bindPositionSide(
        binding: DialogFragmentPerpetualTakeProfitStopLossBinding,
        position: PerpetualPosition
    ): Unit = with(binding.tvSide){
        val tagRes: Int
        when (position.side) {
            2 -> {
                tagRes = R.string.perpetual_buy
                setText(tagRes)
                backgroundTintList = androidx.core.content.ContextCompat.getColorStateList(
                    requireContext(), R.color.color_positive
                )
            }

            1 -> {
                tagRes = R.string.perpetual_sell
                setText(tagRes)
                backgroundTintList = androidx.core.content.ContextCompat.getColorStateList(
                    requireContext(), R.color.color_negative
                )
            }
        }
    }

    @FilterFastClick
    private fun onTakeProfitClick() {
        // If a take profit exists, the button means cancel and a confirm dialog is shown first;
        // otherwise the raw input text and the pending price type are sent right away.
        if (position!!.hasTakeProfit()) {
            CommonCenterDialog.ConfirmDialogBuilder(requireContext())
                .setAlertWithIcon(true)
                .setContentResWithHighlight(R.string.perpetual_confirm_undo_take_profit)
                .setPositiveListener { dialog, which -> onUndoTakeProfitConfirmed(dialog, which) }
                .show()
        } else {
            // Arguments are market, trigger price text, position id and price type, in that order.
            val takeProfitSetBody = TakeProfitSetBody(
                position!!.market,
                binding.etTpTriggerPrice.text.toString(),
                position!!.positionId,
                takeProfitPriceType
            )
            // Demo trading and normal trading use separate endpoints with the same body.
            val observable = if (transactionType == 3) {
                HttpRequestUtils.getApiService().demoTradingSetTakeProfit(takeProfitSetBody)
            } else {
                HttpRequestUtils.getApiService().setTakeProfit(takeProfitSetBody)
            }
            requestTakeProfit(observable)
        }
    }

    /**
     * The demo undo endpoint takes market and position id as separate arguments, the normal one
     * takes the undo body; the confirm dialog is dismissed after the request is started.
     */
    private fun onUndoTakeProfitConfirmed(di: DialogInterface, i: Int) {
        val takeProfitUndoBody = TakeProfitUndoBody(position!!.market, position!!.positionId)
        val observable = if (transactionType == 3) {
            HttpRequestUtils.getApiService().undoDemoTradingTakeProfit(
                position!!.market,
                position!!.positionId
            )
        } else {
            HttpRequestUtils.getApiService().undoTakeProfit(takeProfitUndoBody)
        }
        requestTakeProfit(observable)
        di.dismiss()
    }

    private fun showStopLossExplanation() {
        DialogUtil.showDefinitionDialogWithFastClickFilter(
            context,
            getString(R.string.perpetual_take_profit_stop_loss),
            getString(R.string.perpetual_take_profit_stop_loss_explanation)
        )
    }

    private fun clearStopLossInput(
        binding: DialogFragmentPerpetualTakeProfitStopLossBinding,
        view: View
    ) {
        binding.etSlTriggerPrice.setText("")
    }

    @FilterFastClick
    private fun showTpPriceTypePopWindow(binding: DialogFragmentPerpetualTakeProfitStopLossBinding) {
        // Hides the soft keyboard before the dropdown is shown, so the popup anchored under the
        // type label is not covered.
        KeyboardUtils.hideSoftInput(context!!, binding.etTpTriggerPrice)
        val selectItems =
            listOf(getString(R.string.perpetual_sign_price), getString(R.string.perpetual_last_price))
        // Index 0 is sign price (type 3) and index 1 is last price; onTakeProfitPriceTypeSelected
        // maps the same positions back.
        val selectedIndex = if (takeProfitPriceType == 3) 0 else 1
        ListSelectorPopWindow.Builder(requireContext(), selectItems)
            .setSelectedIndex(selectedIndex)
            .setOnItemClickListener { pos, substance ->
                onTakeProfitPriceTypeSelected(binding, pos, substance)
            }
            .setMinWidth(120.pxFromDpInt())
            .setHeight(96.pxFromDpInt())
            .build()
            .showAsDropDown(binding.tvTpPriceType)
    }

    @FilterFastClick
    private fun showSlPriceTypePopWindow(binding: DialogFragmentPerpetualTakeProfitStopLossBinding) {
        KeyboardUtils.hideSoftInput(activity!!, binding.etSlTriggerPrice)
        val selectItems =
            listOf(getString(R.string.perpetual_sign_price), getString(R.string.perpetual_last_price))
        val selectedIndex = if (stopLossPriceType == 3) 0 else 1
        ListSelectorPopWindow.Builder(requireContext(), selectItems)
            .setSelectedIndex(selectedIndex)
            .setOnItemClickListener { pos, substance ->
                onStopLossPriceTypeSelected(binding, pos, substance)
            }
            .setMinWidth(120.pxFromDpInt())
            .setHeight(96.pxFromDpInt())
            .build()
            .showAsDropDown(binding.tvSlPriceType)
    }

    /**
     * Set state: cancel-style button, a description of the stored trigger, tips based on the
     * stored values, and the watcher detached so typing cannot overwrite them. Unset state:
     * confirm-style button, pending type label, and the watcher reattached and run once.
     */
    private fun updateTakeProfitState(binding: DialogFragmentPerpetualTakeProfitStopLossBinding) {
        if (position!!.hasTakeProfit()) {
            binding.groupTpStateSet.visibility = View.VISIBLE
            binding.groupTpStateUnset.visibility = View.GONE
            with(binding.tvTpConfirmOrUndo) {
                background =
                    androidx.core.content.ContextCompat.getDrawable(requireContext(), R.drawable.shape_round_stroke_w1_r4)
                backgroundTintList =
                    androidx.core.content.ContextCompat.getColorStateList(requireContext(), R.color.color_text_tertiary)
                setText(R.string.revoke_cancel)
                setTextColor(this.getColor(R.color.color_text_tertiary))
                isEnabled = true
            }
            val triggerType = getString(
                if (position!!.takeProfitType == 3) {
                    R.string.perpetual_sign_price
                } else {
                    R.string.perpetual_last_price
                }
            )
            val currentPrice = if (position!!.takeProfitType == 3) {
                position!!.getSignPrice2()
            } else {
                position!!.getLastPrice()
            }
            // Chooses "greater or equal" when the stored trigger is above the current price of its
            // type, otherwise "less or equal". Example: TP 110 with sign price 100 gives
            // compareTo2 > 0 and the ≥ wording; equal prices fall into the ≤ wording.
            val tpTypeFormat = if (DecimalUtils.compareTo2(position!!.takeProfitPrice, currentPrice) > 0) {
                R.string.something_greater_or_equal_than_something
            } else {
                R.string.something_less_or_equal_than_something
            }
            // Rounded down to money precision with trailing zeros removed, e.g. "105.6780" at
            // precision 2 becomes "105.67".
            val takeProfitPriceDisp = position!!.takeProfitPrice
                .roundDown(position!!.getMoneyPrecision())
                .stripTrailingZeros()
            val takeProfitPriceDispText = takeProfitPriceDisp.stripSpaces()
            // Bolds the first occurrence of the type name and of the price text inside the
            // formatted sentence.
            binding.tvTpTriggerType.text = SpanBuilder(
                requireContext(), getString(
                    tpTypeFormat,
                    triggerType,
                    "$takeProfitPriceDispText ${position!!.getMoneyUnit()}"
                )
            )
                .highlightFirst(triggerType).setBold()
                .highlightFirst(takeProfitPriceDispText).setBold()
            // Tips here use the stored type and price, not the pending field, because the input is
            // hidden in this state.
            bindTakeProfitTips(binding, position!!.takeProfitType, takeProfitPriceDisp)
            // Detaching here means a later text change in the hidden field cannot replace the tips
            // that describe the existing order.
            binding.etTpTriggerPrice.removeTextChangedListener(takeProfitWatcher)
        } else {
            binding.groupTpStateSet.visibility = View.GONE
            binding.groupTpStateUnset.visibility = View.VISIBLE
            with(binding.tvTpConfirmOrUndo) {
                background =
                    androidx.core.content.ContextCompat.getDrawable(requireContext(), R.drawable.shape_round_solid_r4)
                backgroundTintList = androidx.core.content.ContextCompat.getColorStateList(
                    requireContext(), R.color.selector_btn_bg_solid_bamboo_with_disable_translucent
                )
                setText(R.string.confirm)
                setTextColor(this.getColor(R.color.color_text_white_primary))
            }
            // The label shows the pending type because there is no stored order in this branch.
            binding.tvTpPriceType.setText(if (takeProfitPriceType == 3) {
                R.string.perpetual_sign_price
            } else {
                R.string.perpetual_last_price
            })
            // Remove-then-add keeps exactly one registration, since this method runs on every
            // rebind and on every type change.
            binding.etTpTriggerPrice.removeTextChangedListener(takeProfitWatcher)
            binding.etTpTriggerPrice.addTextChangedListener(takeProfitWatcher)
            // Runs the watcher directly so the enabled state and tips match text already in the
            // field, including when it is empty.
            takeProfitWatcher.afterTextChanged(binding.etTpTriggerPrice.text)
        }
    }

    /**
     * The price-type parameter shadows the field, so callers decide between the stored type and
     * the pending type.
     */
    private fun bindTakeProfitTips(
        binding: DialogFragmentPerpetualTakeProfitStopLossBinding,
        takeProfitPriceType: Int,
        inputPrice: String
    ) {
        val replaceOfClose = if (takeProfitPriceType == 3) {
            getString(R.string.perpetual_sign_price)
        } else {
            getString(R.string.perpetual_last_price)
        }
        // Empty input shows the placeholder instead of a blank where the price belongs in the
        // sentence.
        val replaceOfCloseLeft = if (inputPrice.isEmpty()) {
            getString(R.string.double_dash_placeholder)
        } else {
            inputPrice.stripSpaces()
        }
        binding.tvTpTips1.text = SpanBuilder(
            requireContext(),
            getString(R.string.perpetual_tp_sl_tips_1, replaceOfClose, replaceOfCloseLeft, position!!.getMoneyUnit())
        )
            .highlightFirst(replaceOfClose)
            .setColorRes(R.color.color_text_primary).setBold()
            .highlightFirst(replaceOfCloseLeft)
            .setColorRes(R.color.color_text_primary).setBold()

        // Estimates the result from the given price and the position's closeLeft; an empty return
        // is treated as "cannot estimate".
        val tpCount = formatPriceValue(
            position!!,
            requireContext(),
            inputPrice,
            position!!.closeLeft,
            false
        )
        // Without an estimate the count shows the placeholder followed by the money currency.
        if (tpCount.isEmpty()) {
            binding.tvTpTipsCount.text = getString(
                R.string.space_middle, getString(R.string.double_dash_placeholder), position!!.getMoneyCurrency()
            )
        } else {
            // Rounded down to price precision, trimmed, and colored by getValueColorRes of the
            // resulting text.
            val text = tpCount.roundDown(position!!.getPricePrecision()).stripTrailingZeros()
            binding.tvTpTipsCount.text = SpanBuilder(
                requireContext(),
                getString(R.string.space_middle, text, position!!.getMoneyCurrency())
            )
                .highlightFirst(text)
                .setColorRes(text.getValueColorRes())
                .setBold()
        }
        // setOnClickListener replaces the previous listener, so rebinding on every keystroke does
        // not stack handlers.
        binding.tvTpTips2.setOnClickListener { onTakeProfitEstimateClick(it) }
    }

    private fun onTakeProfitEstimateClick(view: View) {
        // Returns early on a rapid repeat tap so the explanation dialog is not opened twice.
        if (DeviceUtils.isFastClick()) return
        CommonCenterDialog.SimpleDialogBuilder(requireContext())
            .setTitleRes(R.string.estimated_total_profit_and_loss)
            .setContentResWithHighlight(R.string.estimated_profit_and_loss_description)
            .show()
    }

    /**
     * Same set/unset switching as updateTakeProfitState, applied to the stop-loss views, the
     * stored stopLossType/stopLossPrice and the pending stopLossPriceType.
     */
    private fun updateStopLossState(binding: DialogFragmentPerpetualTakeProfitStopLossBinding) {
        if (position!!.hasStopLoss()) {
            binding.groupSlStateSet.visibility = View.VISIBLE
            binding.groupSlStateUnset.visibility = View.GONE
            with(binding.tvSlConfirmOrUndo) {
                background =
                    androidx.core.content.ContextCompat.getDrawable(requireContext(), R.drawable.shape_round_stroke_w1_r4)
                backgroundTintList =
                    androidx.core.content.ContextCompat.getColorStateList(requireContext(), R.color.color_text_tertiary)
                setText(R.string.revoke_cancel)
                setTextColor(this.getColor(R.color.color_text_tertiary))
                isEnabled = true
            }
            val triggerType = getString(
                if (position!!.stopLossType == 3) {
                    R.string.perpetual_sign_price
                } else {
                    R.string.perpetual_last_price
                }
            )
            val currentPrice = if (position!!.stopLossType == 3) {
                position!!.getSignPrice2()
            } else {
                position!!.getLastPrice()
            }
            // Example: stop loss 90 with last price 100 gives compareTo2 ≤ 0, so the "less or
            // equal" wording is used.
            val slTypeFormat = if (DecimalUtils.compareTo2(position!!.stopLossPrice, currentPrice) > 0) {
                R.string.something_greater_or_equal_than_something
            } else {
                R.string.something_less_or_equal_than_something
            }
            val stopLossDisp = position!!.stopLossPrice.roundDown(position!!.getMoneyPrecision())
                .stripTrailingZeros()
            val stopLossDispText = stopLossDisp.stripSpaces()
            binding.tvSlTriggerType.text = SpanBuilder(
                requireContext(),
                getString(
                    slTypeFormat, triggerType, "$stopLossDispText ${position!!.getMoneyUnit()}"
                )
            )
                .highlightFirst(triggerType).setBold()
                .highlightFirst(stopLossDispText).setBold()
            // The tips describe the stored stop loss, whose price has already been rounded down to
            // money precision.
            bindStopLossTips(binding, position!!.stopLossType, stopLossDisp)
            binding.etSlTriggerPrice.removeTextChangedListener(stopLossWatcher)
        } else {
            binding.groupSlStateSet.visibility = View.GONE
            binding.groupSlStateUnset.visibility = View.VISIBLE
            with(binding.tvSlConfirmOrUndo) {
                background =
                    androidx.core.content.ContextCompat.getDrawable(requireContext(), R.drawable.shape_round_solid_r4)
                backgroundTintList = androidx.core.content.ContextCompat.getColorStateList(
                    requireContext(), R.color.selector_btn_bg_solid_bamboo_with_disable_translucent
                )
                setText(R.string.confirm)
                setTextColor(this.getColor(R.color.color_text_white_primary))
            }
            binding.tvSlPriceType.setText(if (stopLossPriceType == 3) {
                R.string.perpetual_sign_price
            }else {
                R.string.perpetual_last_price
            })
            // Keeps a single watcher registration across repeated refreshes, then runs it for the
            // text currently in the field.
            binding.etSlTriggerPrice.removeTextChangedListener(stopLossWatcher)
            binding.etSlTriggerPrice.addTextChangedListener(stopLossWatcher)
            stopLossWatcher.afterTextChanged(binding.etSlTriggerPrice.text)
        }
    }

    /**
     * Same layout as bindTakeProfitTips, filled for the stop-loss views; inputPrice is either the
     * typed text or the stored, rounded stop-loss price.
     */
    private fun bindStopLossTips(
        binding: DialogFragmentPerpetualTakeProfitStopLossBinding,
        stopLossPriceType: Int,
        inputPrice: String
    ) {
        val replaceOfClose = if (stopLossPriceType == 3) {
            getString(R.string.perpetual_sign_price)
        } else {
            getString(R.string.perpetual_last_price)
        }
        val replaceOfCloseLeft = if (inputPrice.isEmpty()) {
            getString(R.string.double_dash_placeholder)
        } else {
            inputPrice.stripSpaces()
        }
        binding.tvSlTips1.text = SpanBuilder(
            requireContext(),
            getString(R.string.perpetual_tp_sl_tips_1, replaceOfClose, replaceOfCloseLeft, position!!.getMoneyUnit())
        )
            .highlightFirst(replaceOfClose)
            .setColorRes(R.color.color_text_primary).setBold()
            .highlightFirst(replaceOfCloseLeft)
            .setColorRes(R.color.color_text_primary).setBold()

        // An empty result from formatPriceValue leads to the placeholder branch below instead of a
        // number.
        val slCount = formatPriceValue(
            position!!, requireContext(), inputPrice, position!!.closeLeft, false
        )
        if (slCount.isEmpty()) {
            binding.tvSlTipsCount.text = getString(
                R.string.space_middle, getString(R.string.double_dash_placeholder), position!!.getMoneyCurrency()
            )
        } else {
            val text = slCount.roundDown(position!!.getPricePrecision()).stripTrailingZeros()
            binding.tvSlTipsCount.text = SpanBuilder(
                requireContext(),
                getString(R.string.space_middle, text, position!!.getMoneyCurrency())
            )
                .highlightFirst(text)
                .setColorRes(text.getValueColorRes())
                .setBold()
        }
        binding.tvSlTips2.setOnClickListener { onStopLossEstimateClick(it) }
    }

    private fun onStopLossEstimateClick(view: View) {
        if (DeviceUtils.isFastClick()) return
        CommonCenterDialog.SimpleDialogBuilder(requireContext())
            .setTitleRes(R.string.estimated_total_profit_and_loss)
            .setContentResWithHighlight(R.string.estimated_profit_and_loss_description)
            .show()
    }

    /**
     * Position 0 selects sign price (3) and any other position last price (1). The refresh that
     * follows updates the label, the tips and the watcher; while a stop loss exists, the set
     * branch shows the stored type instead.
     */
    private fun onStopLossPriceTypeSelected(
        binding: DialogFragmentPerpetualTakeProfitStopLossBinding,
        pos: Int,
        substance: String
    ) {
        if (pos == 0) {
            stopLossPriceType = 3
            binding.tvSlPriceType.setText(R.string.perpetual_sign_price)
        } else {
            stopLossPriceType = 1
            binding.tvSlPriceType.setText(R.string.perpetual_last_price)
        }
        updateStopLossState(binding)
    }

    /**
     * Mirrors onStopLossPriceTypeSelected for take profit: 0 maps to 3, anything else to 1, then
     * the section is refreshed.
     */
    private fun onTakeProfitPriceTypeSelected(
        binding: DialogFragmentPerpetualTakeProfitStopLossBinding,
        pos: Int,
        substance: String
    ) {
        if (pos == 0) {
            takeProfitPriceType = 3
            binding.tvTpPriceType.setText(R.string.perpetual_sign_price)
        } else {
            takeProfitPriceType = 1
            binding.tvTpPriceType.setText(R.string.perpetual_last_price)
        }
        updateTakeProfitState(binding)
    }

    @FilterFastClick
    private fun onStopLossClick() {
        // Cancelling an existing stop loss needs a confirm dialog; a new stop loss first goes
        // through the liquidation-proximity check in confirmCloseToTrigger.
        if (position!!.hasStopLoss()) {
            CommonCenterDialog.ConfirmDialogBuilder(requireContext())
                .setAlertWithIcon(true)
                .setContentResWithHighlight(R.string.perpetual_confirm_undo_stop_loss)
                .setPositiveListener { dialog, which -> onUndoStopLossConfirmed(dialog, which) }
                .show()
        } else {
            confirmCloseToTrigger { submitStopLoss() }
        }
    }

    private fun submitStopLoss() {
        // Arguments are market, trigger price text, position id and pending price type, matching
        // the take-profit body layout.
        val stopLossSetBody = StopLossSetBody(
            position!!.market,
            binding.etSlTriggerPrice.text.toString(),
            position!!.positionId,
            stopLossPriceType
        )
        val observable: Observable<HttpResult<Void>> =
            if (transactionType == 3) {
                HttpRequestUtils.getApiService().demoTradingSetStopLoss(stopLossSetBody)
            } else {
                HttpRequestUtils.getApiService().setStopLoss(stopLossSetBody)
            }

        requestStopLoss(observable)
    }

    /**
     * Mirrors onUndoTakeProfitConfirmed: the demo endpoint takes market and id directly, and the
     * dialog is dismissed after the request starts.
     */
    private fun onUndoStopLossConfirmed(di: DialogInterface, i: Int) {
        val stopLossUndoBody = StopLossUndoBody(position!!.market, position!!.positionId)

        val observable = if (transactionType == 3) {
            HttpRequestUtils.getApiService().undoDemoTradingStopLoss(
                position!!.market,
                position!!.positionId
            )
        } else {
            HttpRequestUtils.getApiService().undoStopLoss(stopLossUndoBody)
        }
        requestStopLoss(observable)
        di.dismiss()
    }

    /**
     * Runs the given action directly, or after a warning dialog when the stop-loss trigger lies
     * within 5% of the liquidation price, measured relative to that price.
     */
    private fun confirmCloseToTrigger(function: () -> Unit) {
        val inputTriggerPrice = binding.etSlTriggerPrice.text.toString()
        val liqPrice = position!!.liqPrice
        // A zero liquidation price is excluded here because it is the divisor in the ratio below.
        if ("Infinity" == liqPrice || DecimalUtils.signum(liqPrice) == 0) {
            // 强平价为无穷大或为零时，直接执行传入的方法
            function()
            return
        }
        // 计算触发价与强平价的相对差值
        val proportion = DecimalUtils.absPlainString(
            DecimalUtils.divide(
                DecimalUtils.subtract(inputTriggerPrice, liqPrice).toPlainString(),
                liqPrice
            ).toPlainString()
        )

        // Example: liq 100 and trigger 104 give |4/100| = 0.04, which is ≤ 0.05 and shows the
        // warning; a trigger of 110 gives 0.10 and submits directly. Exactly 5% still warns.
        if (DecimalUtils.compareTo2(proportion, "0.05") <= 0) {
            CommonCenterDialog.ConfirmDialogBuilder(requireContext())
                .setAlertWithIcon(true)
                .setTitleRes(R.string.perpetual_close_to_st_price_title)
                .setContentResWithHighlight(R.string.perpetual_close_to_st_price_content)
                .setPositiveListener { dialog, which ->
                    invokeAndDismiss(function, dialog, which)
                }
                .show()
        } else {
            function()
        }
    }

    /**
     * The action runs before the warning dialog is dismissed.
     */
    private fun invokeAndDismiss(function: () -> Unit, di: DialogInterface, i: Int) {
        function()
        di.dismiss()
    }

    /**
     * Shows a non-cancelable progress dialog (false argument) and subscribes for the lifetime of
     * the view; onFinish closes the progress dialog.
     */
    private fun requestStopLoss(observable: Observable<HttpResult<Void>>) {
        showProgressDialog(false)
        HttpRequestUtils.subscribeUntilDestroyView(
            this, observable,
            object : ContextObserver<HttpResult<Void>>(context) {
                override fun onFinish() {
                    dismissProgressDialog()
                }

                override fun onSuccess(result: HttpResult<Void>) {
                    ToastUtils2.showNotice(result.message)
                    // If a stop loss existed, the request was a cancel: "0" is written to the
                    // price, and the pending type goes back to the stored type. Otherwise it was a
                    // set: the typed text and pending type are stored. The rebind below then reads
                    // these values through hasStopLoss.
                    if (position!!.hasStopLoss()) {
                        position?.stopLossPrice = "0"
                        stopLossPriceType = position!!.stopLossType
                    } else {
                        position?.stopLossPrice = binding.etSlTriggerPrice.text.toString()
                        position?.stopLossType = stopLossPriceType
                    }
                    bindPositionInfo(binding)
                    // After each success a reminder dialog offers to open the perpetual order
                    // settings; it is keyed by the given preference name.
                    FunctionReminderDialog.showAlways(
                        requireContext(),
                        "function_reminder_trade_notification_showed",
                        getString(R.string.transaction_notification),
                        getString(R.string.transaction_notification_description),
                        "anim_perpetual_transaction_notification.json",
                        getString(R.string.go_to_turn_on)
                    ) { openOrderSettings() }
                }

                // When the server asks for re-verification, the trade-password dialog is shown as
                // a child fragment, and after verification the same observable is subscribed again
                // through requestStopLoss.
                override fun onRelogin() {
                    TradePasswordVerifyDialogFragment.show(
                        childFragmentManager,
                        object : TradePasswordVerifyDialogFragment.OnVerifiedListener {
                            override fun onVerified() {
                                retryStopLossRequest(observable)
                            }
                        })
                }

                // Errors are shown as an info toast; the position and UI are left as they were.
                override fun showError(e: ResponseError) {
                    ToastUtils2.showInfo(e.message)
                }

                private fun openOrderSettings() {
                    PerpetualOrderSettingsActivity.start(requireContext())
                }
            }
        )
    }

    private fun retryStopLossRequest(observable: Observable<HttpResult<Void>>) {
        requestStopLoss(observable)
    }

    /**
     * Same flow as requestStopLoss, applied to the take-profit fields and views.
     */
    private fun requestTakeProfit(observable: Observable<HttpResult<Void>>) {
        showProgressDialog(false)
        HttpRequestUtils.subscribeUntilDestroyView(
            this, observable,
            object : ContextObserver<HttpResult<Void>>(context) {
                override fun onFinish() {
                    dismissProgressDialog()
                }

                override fun onSuccess(result: HttpResult<Void>) {
                    ToastUtils2.showNotice(result.message)
                    // If a take profit existed, this was a cancel and its price is set to "0";
                    // otherwise the typed price and pending type are recorded on the position
                    // before the rebind.
                    if (position!!.hasTakeProfit()) {
                        position?.takeProfitPrice = "0"
                        takeProfitPriceType = position!!.takeProfitType
                    } else {
                        position?.takeProfitPrice = binding.etTpTriggerPrice.text.toString()
                        position?.takeProfitType = takeProfitPriceType
                    }
                    bindPositionInfo(binding)
                    FunctionReminderDialog.showAlways(
                        requireContext(),
                        "function_reminder_trade_notification_showed",
                        getString(R.string.transaction_notification),
                        getString(R.string.transaction_notification_description),
                        "anim_perpetual_transaction_notification.json",
                        getString(R.string.go_to_turn_on)
                    ) { openOrderSettings() }
                }

                // After trade-password verification, the same take-profit observable is passed
                // back through requestTakeProfit.
                override fun onRelogin() {
                    TradePasswordVerifyDialogFragment.show(
                        childFragmentManager,
                        object : TradePasswordVerifyDialogFragment.OnVerifiedListener {
                            override fun onVerified() {
                                retryTakeProfitRequest(observable)
                            }
                        })
                }

                override fun showError(e: ResponseError) {
                    ToastUtils2.showInfo(e.message)
                }

                private fun openOrderSettings() {
                    PerpetualOrderSettingsActivity.start(requireContext())
                }
            }
        )
    }

    private fun retryTakeProfitRequest(observable: Observable<HttpResult<Void>>) {
        requestTakeProfit(observable)
    }

    /**
     * Attached only in the unset state. It enables confirm only for non-empty text, recomputes the
     * tips from the typed price with the pending type, and updates the clear icon.
     */
    private inner class TakeProfitTextWatcher : TextWatcherAdapter() {
        override fun afterTextChanged(s: Editable) {
            binding.tvTpConfirmOrUndo.isEnabled = s.isNotEmpty()
            bindTakeProfitTips(binding, takeProfitPriceType, s.toString())
            updateTakeProfitClearVisibility()
        }
    }

    /**
     * Stop-loss counterpart of TakeProfitTextWatcher; an empty field disables confirm and shows
     * placeholder tips.
     */
    private inner class StopLossTextWatcher : TextWatcherAdapter() {
        override fun afterTextChanged(s: Editable) {
            binding.tvSlConfirmOrUndo.isEnabled = s.isNotEmpty()
            bindStopLossTips(binding, stopLossPriceType, s.toString())
            updateStopLossClearVisibility()
        }
    }
}

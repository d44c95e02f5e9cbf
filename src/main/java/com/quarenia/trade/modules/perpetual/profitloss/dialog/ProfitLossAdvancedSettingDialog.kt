package com.quarenia.trade.modules.perpetual.profitloss.dialog

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import com.quarenia.trade.databinding.DialogFragmentProfitLossAdvancedSettingV2Binding
import com.quarenia.trade.model.perpetual.PerpetualMarketInfo
import com.quarenia.trade.model.perpetual.TpSlOrderAdvanceSettingDataV2
import com.quarenia.trade.modules.perpetual.profitloss.controller.AdvancedSettingsController
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.PerpetualMarketUtils
import com.quarenia.trade.utils.extensions.FragmentShowHelper
import com.quarenia.trade.utils.extensions.perpetual.getContractUnitName
import com.quarenia.trade.utils.extensions.stripSpaces
import com.quarenia.trade.widget.dialog.base.BaseDialogFragment
import com.quarenia.uicommon.extension.isNotEmpty
import com.quarenia.uicommon.extension.isZero
import com.quarenia.uicommon.extension.roundDown
import com.quarenia.uicommon.extension.setOnSafeClick
import com.quarenia.uicommon.extension.stripTrailingZeros

/**
 * Dialog for configuring Take Profit / Stop Loss advanced settings.
 *
 * Key design:
 * - Direction switch uses `buy`/`sell` (exchange semantics), not long/short.
 * - Buy direction reads `buyXxx` fields; Sell direction reads `sellXxx` fields.
 * - Keeps two independent in-memory states for buy/sell, so context is preserved on switch.
 * - Confirm writes back the current direction state to the parent.
 */
class ProfitLossAdvancedSettingDialog : BaseDialogFragment() {

    private var binding: DialogFragmentProfitLossAdvancedSettingV2Binding? = null
    private lateinit var tpSlData: TpSlOrderAdvanceSettingDataV2

    /** Active direction in exchange semantics: "buy" or "sell" */
    private var activeDirection: String = "buy"

    /** Separate input state for Buy and Sell, kept intact across direction switches */
    private val buyInputState = TpSlInputState()
    private val sellInputState = TpSlInputState()

    /** TP / SL controllers */
    private var takeProfitController: AdvancedSettingsController? = null
    private var stopLossController: AdvancedSettingsController? = null

    /** Confirm button enable tracking */
    private var takeProfitPriceEdited = false
    private var stopLossPriceEdited = false
    private var takeProfitTypeEdited = false
    private var stopLossTypeEdited = false

    companion object Factory {
        /**
         * Builds the dialog, stores the data under KEY_DATA and shows it at once. The returned
         * instance is already being shown, so callers must not show it again.
         */
        fun newInstance(
            manager: FragmentManager,
            data: TpSlOrderAdvanceSettingDataV2
        ): ProfitLossAdvancedSettingDialog {
            val fragment = ProfitLossAdvancedSettingDialog()
            val args = Bundle().apply {
                putParcelable(KEY_DATA, data)
            }
            fragment.arguments = args
            FragmentShowHelper.showRxDialogFragment(fragment, manager)
            return fragment
        }

        private const val KEY_DATA = "key_data"
    }

    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = DialogFragmentProfitLossAdvancedSettingV2Binding.inflate(
            inflater, container, false
        )
        return binding!!.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The data argument is required. A dialog created without newInstance crashes here on the
        // null assertion.
        tpSlData =
            requireArguments().getParcelable<TpSlOrderAdvanceSettingDataV2>(KEY_DATA)!!
        // Initial direction comes from the passed data
        activeDirection = tpSlData.activeDirection

        // Initialize initial state from the initial direction's fields (buyXxx or sellXxx)
        val initialData =
            if (isBuyDirection()) tpSlData.buyProfitLoss else tpSlData.sellProfitLoss
        // Only the initial direction's state is seeded from the data. The other direction keeps
        // the defaults (empty prices, type 3) until it is edited. A null side also leaves the
        // defaults in place.
        initialData?.let { data ->
            getCurrentInputState().takeProfitPrice = normalizeInput(data.takeProfitPrice)
            getCurrentInputState().takeProfitType = data.takeProfitType
            getCurrentInputState().stopLossPrice = normalizeInput(data.stopLossPrice)
            getCurrentInputState().stopLossType = data.stopLossType
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this, requireBinding throws, so no callback may touch the views once the view is
        // destroyed.
        binding = null
    }

    override fun onStart() {
        super.onStart()
        // Resizes the window for the soft keyboard so the TP/SL price inputs stay reachable. The
        // dialog window only exists by onStart.
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireBinding().apply {
            ivClose.setOnClickListener { dismissOnCancelClick(it) }
            setOnSafeClick(tvTitle) { showTakeProfitDescription() }

            initOpenTypeSwitch()
            // Checked means buy. The listener below maps true to "buy" and false to "sell".
            rgDirection.setBuySelected(isBuyDirection())
            rgDirection.setBuySellChangedListener(object : com.quarenia.trade.widget.BuySellRadioGroup.OnBuySellChangedListener {
                override fun onBuySelected(selected: Boolean) {
                    onDirectionChanged(selected)
                }
            })

            tvMarket.text = tpSlData.market
            // positionType 1 shows isolated margin. Any other value shows cross margin.
            tvPositionMode.setText(
                if (tpSlData.positionType == 1) {
                    R.string.perpetual_isolated_margin_title
                } else {
                    R.string.perpetual_cross_margin_title
                }
            )
            updateLeverageLabel()
            updateDirectionLabel()

            // Trigger and delegation price read fields that do not depend on direction, so this
            // runs once and switchDirection does not repeat it.
            updatePriceFields()

            tvDelegationAmountLabel.text = getString(R.string.perpetual_delegation_amount) +
                    getString(R.string.brackets_with_placeholder, getMarketInfo().getContractUnitName())
            tvEstLiqPriceLabel.text = getString(R.string.est_liq_price) +
                    getString(R.string.brackets_with_placeholder, getMarketInfo().money)
            // Active direction's amount and liquidation price
            updateAmountAndLiquidation()

            setOnSafeClick(btnConfirm) { confirmAndClose() }
            setOnSafeClick(btnCancel) { dismissOnCancel() }

            setupTpSlControllers()
        }
    }

    private fun requireBinding(): DialogFragmentProfitLossAdvancedSettingV2Binding = binding!!

    // region Direction Management

    private fun onDirectionChanged(checked: Boolean) {
        val newDirection = if (checked) "buy" else "sell"
        switchDirection(newDirection)
    }

    /**
     * Switch between Buy and Sell directions.
     * Saves current direction's input state, loads the target direction's state,
     * and re-initializes controllers for the new direction.
     */
    private fun switchDirection(newDirection: String) {
        // Returning early keeps the flags and controllers intact when the same direction is
        // reselected. saveInputStates must run before activeDirection changes, because
        // getCurrentInputState picks the state by activeDirection. In the other order, the old
        // inputs would be written into the new direction's state.
        if (newDirection == activeDirection) return

        // 1. Save current input back to the current direction's state
        saveInputStates()

        // 2. Switch direction
        activeDirection = newDirection
        // Reset per-direction validation flags; will be updated by controller listeners
        takeProfitPriceEdited = false
        stopLossPriceEdited = false
        takeProfitTypeEdited = false
        stopLossTypeEdited = false

        // 3. Update UI for new direction
        updateDirectionLabel()
        updateLeverageLabel()
        updateAmountAndLiquidation()

        // 4. Re-initialize TP/SL controllers with new direction's context
        setupTpSlControllers()

        // With all flags reset, this disables confirm until the new controllers report through
        // their listeners.
        refreshConfirmButton()
    }

    /** Save current direction's input values back to its state object */
    private fun saveInputStates() {
        getCurrentInputState().takeProfitPrice = takeProfitController?.priceText.orEmpty()
        // 3 matches the TpSlInputState default and is used when no controller exists yet.
        getCurrentInputState().takeProfitType = takeProfitController?.getQuantityType() ?: 3
        getCurrentInputState().stopLossPrice = stopLossController?.priceText.orEmpty()
        getCurrentInputState().stopLossType = stopLossController?.getQuantityType() ?: 3
    }

    // endregion

    // region Direction-aware Data Access Helpers

    private fun isBuyDirection(): Boolean = activeDirection == "buy"

    private fun getCurrentInputState(): TpSlInputState {
        return if (isBuyDirection()) buyInputState else sellInputState
    }

    /** Order price of the current direction */
    private fun getDirectionOrderPrice(): String? {
        return if (isBuyDirection()) tpSlData.buyOrderPrice else tpSlData.sellOrderPrice
    }

    private fun getLeverage(): String? {
        return if (isBuyDirection()) tpSlData.buyLeverage else tpSlData.sellLeverage
    }

    private fun getMarketInfo(): PerpetualMarketInfo {
        // Transaction type 3 looks the market up among demo markets. Every other value uses online
        // markets.
        if (tpSlData.perpetualTransactionType == 3) {
            return PerpetualMarketUtils.demoMarketByName(tpSlData.market)
        }
        return PerpetualMarketUtils.onlineMarketByName(tpSlData.market)
    }

    // endregion

    // region UI Label Updates

    /**
     * Update direction badge label and color.
     * - Hedge mode (positionMode=2): Long/Short semantics
     * - Otherwise: Buy/Sell semantics
     */
    private fun updateDirectionLabel() {
        val badge = requireBinding().tvDirectionBadge

        badge.text = when {
            isHedgeMode() && isBuyDirection() -> getString(R.string.open_long)
            isHedgeMode() -> getString(R.string.open_short)
            isBuyDirection() -> getString(R.string.perpetual_buy)
            else -> getString(R.string.perpetual_sell)
        }
        // The color follows buy/sell even in hedge mode, where the text reads long/short.
        val colorRes =
            if (isBuyDirection()) R.color.color_positive else R.color.color_negative
        badge.backgroundTintList =
            ContextCompat.getColorStateList(requireContext(), colorRes)
    }

    private fun updateLeverageLabel() {
        requireBinding().tvPositionLeverage.text =
            getString(R.string.perpetual_margin_leverage, getLeverage())
    }

    private fun initOpenTypeSwitch() {
        val binding = requireBinding()
        // Outside hedge mode the switch keeps its own default labels.
        if (isHedgeMode()) {
            binding.rgDirection.setLabels(
                getString(R.string.open_long),
                getString(R.string.open_short)
            )
        }
    }

    private fun updatePriceFields() {
        val binding = requireBinding()
        val moneyPlaceholder = getString(R.string.brackets_with_placeholder, getMarketInfo().money)

        // Trigger price is shown only for stop orders (orderType 4).
        if (isStopOrder()) {
            binding.tvTriggerPriceLabel.text = getString(R.string.trigger_price) + moneyPlaceholder
            binding.tvTriggerPriceLabel.isVisible = true
            binding.tvTriggerPriceValue.isVisible = true
            binding.tvTriggerPriceValue.text = tpSlData.stopPrice.stripTrailingZeros()
        } else {
            binding.tvTriggerPriceLabel.isVisible = false
            binding.tvTriggerPriceValue.isVisible = false
        }

        binding.tvDelegationPriceLabel.text =
            getString(R.string.perpetual_delegation_price) + moneyPlaceholder
        // Market orders are orderType 1, or a stop order with orderSubType 2. They show a market
        // price label instead of a number.
        binding.tvDelegationPriceValue.text = if (isMarketOrder()) {
            getString(R.string.trade_market_price)
        } else {
            tpSlData.orderPrice.stripSpaces().stripTrailingZeros()
        }
    }

    private fun updateAmountAndLiquidation() {
        val binding = requireBinding()

        val orderAmount = if (isBuyDirection()) tpSlData.buyOrderAmount else tpSlData.sellOrderAmount
        // The amount is truncated, not rounded, to the market's amount precision. For example,
        // "1.23456" with amountPrec 3 gives "1.234", and "1.2000" with precision 2 gives "1.20",
        // then "1.2" once trailing zeros are stripped.
        binding.tvDelegationAmountValue.text =
            orderAmount.roundDown(getMarketInfo().amountPrec).stripTrailingZeros()

        // Liquidation price is hidden for stop orders and whenever the direction's value is empty.
        if (isStopOrder()) {
            binding.tvEstLiqPriceLabel.isVisible = false
            binding.tvEstLiqPriceValue.isVisible = false
        } else {
            val estLiqPrice = if (isBuyDirection()) tpSlData.buyEstLiqPrice else tpSlData.sellEstLiqPrice
            if (estLiqPrice.isNotEmpty()) {
                binding.tvEstLiqPriceLabel.isVisible = true
                binding.tvEstLiqPriceValue.isVisible = true
                binding.tvEstLiqPriceValue.text = estLiqPrice.stripTrailingZeros()
            } else {
                binding.tvEstLiqPriceLabel.isVisible = false
                binding.tvEstLiqPriceValue.isVisible = false
            }
        }
    }

    // endregion

    // region Controller Management

    /**
     * Re-initialize TP/SL controllers for the current direction.
     * Uses current direction's input state as initial price, and current direction's data fields.
     */
    private fun setupTpSlControllers() {
        val binding = requireBinding()

        // Release previous controllers' watchers
        takeProfitController?.releaseWatchers()
        // Old and new controllers bind to the same included views, so the old watchers are
        // released before the new controllers attach theirs.
        stopLossController?.releaseWatchers()

        val isBuy = isBuyDirection()
        val orderPrice = getDirectionOrderPrice()
        val maxAmount = if (isBuy) tpSlData.buyOrderAmount else tpSlData.sellOrderAmount
        val leverage = getLeverage()
        val tpInitPrice = getCurrentInputState().takeProfitPrice
        val tpInitType = getCurrentInputState().takeProfitType

        takeProfitController = AdvancedSettingsController(
            fragment = this,
            marketName = tpSlData.market,
            entryPrice = orderPrice.orEmpty(),
            positionAmount = maxAmount,
            feeRate = com.quarenia.trade.utils.PerpetualFeeRateCache.getTakerFeeRate(tpSlData.market, tpSlData.perpetualTransactionType),
            initialTriggerPrice = tpInitPrice,
            initialUnit = tpInitType,
            isTakeProfit = true,
            isReverse = !isBuy,
            isPositionOrder = false,
            orderType = tpSlData.perpetualTransactionType,
            binding = binding.includeTakeProfit,
            listener = object : AdvancedSettingsController.SettingsListener {
                override fun onTypeChanged(type: Int) {
                    // Type changes reach the parent immediately, not only on confirm.
                    getListener()?.onPriceTypeChanged(takeProfitType = type)
                }
                override fun onValidChanged(valid: Boolean) {
                    // Validity and error are tracked separately per side. refreshConfirmButton
                    // combines them.
                    takeProfitPriceEdited = valid
                    refreshConfirmButton()
                }
                override fun onErrorChanged(hasError: Boolean) {
                    // Despite its name, takeProfitTypeEdited holds the take-profit error state.
                    takeProfitTypeEdited = hasError
                    refreshConfirmButton()
                }
                override fun onFieldFocused() { stopLossController?.focusPriceField() }
            }
        )

        // Stop Loss controller
        val slOrderPrice = getDirectionOrderPrice()
        val slMaxAmount = if (isBuy) tpSlData.buyOrderAmount else tpSlData.sellOrderAmount
        val slLeverage = getLeverage()
        val slInitPriceActual = getCurrentInputState().stopLossPrice
        val slInitTypeActual = getCurrentInputState().stopLossType
        stopLossController = AdvancedSettingsController(
            fragment = this,
            marketName = tpSlData.market,
            entryPrice = slOrderPrice.orEmpty(),
            positionAmount = slMaxAmount,
            feeRate = com.quarenia.trade.utils.PerpetualFeeRateCache.getTakerFeeRate(tpSlData.market, tpSlData.perpetualTransactionType),
            initialTriggerPrice = slInitPriceActual,
            initialUnit = slInitTypeActual,
            isTakeProfit = false,
            isReverse = !isBuy,
            isPositionOrder = false,
            orderType = tpSlData.perpetualTransactionType,
            binding = binding.includeStopLoss,
            listener = object : AdvancedSettingsController.SettingsListener {
                override fun onTypeChanged(type: Int) {
                    getListener()?.onPriceTypeChanged(stopLossType = type)
                }
                override fun onValidChanged(valid: Boolean) {
                    stopLossPriceEdited = valid
                    refreshConfirmButton()
                }
                override fun onErrorChanged(hasError: Boolean) {
                    stopLossTypeEdited = hasError
                    refreshConfirmButton()
                }
                override fun onFieldFocused() { takeProfitController?.focusPriceField() }
            }
        )
    }

    // endregion

    // region Confirm & Cancel

    private fun refreshConfirmButton() {
        // Confirm needs at least one valid side and no error on either side. For example, TP valid
        // with SL untouched enables it, while TP valid with SL in error disables it.
        val anyValid = takeProfitPriceEdited || stopLossPriceEdited
        val anyError = takeProfitTypeEdited || stopLossTypeEdited
        requireBinding().btnConfirm.isEnabled = anyValid && !anyError
    }

    private fun confirmAndClose() {
        // Save final input states before confirming
        saveInputStates()

        // Notify parent with current direction and its settings
        val listener = getListener()
        // saveInputStates runs first because the state objects are otherwise updated only on a
        // direction switch. Only the active direction is sent, so edits kept for the other
        // direction are dropped. Prices are the controllers' raw text and are not passed through
        // normalizeInput.
        listener?.onAdvancedSettingConfirmed(
            direction = activeDirection,
            takeProfitPrice = getCurrentInputState().takeProfitPrice,
            stopLossPrice = getCurrentInputState().stopLossPrice,
            takeProfitType = getCurrentInputState().takeProfitType,
            stopLossType = getCurrentInputState().stopLossType
        )
        dismiss()
    }

    private fun dismissOnCancel() {
        // Allows state loss, so cancel still dismisses when the host state has already been saved.
        dismissAllowingStateLoss()
    }

    // endregion

    private fun showTakeProfitDescription() {
        FragmentShowHelper.showRxDialogFragment(
            TakeProfitOrderDescDialog(),
            childFragmentManager
        )
    }

    private fun dismissOnCancelClick(v: View) {
        dismissOnCancel()
    }

    // region Utility

    private fun normalizeInput(value: String?): String {
        // The double-dash placeholder and zero both mean no price, so the field starts empty
        // instead of showing them.
        if (value == getString(R.string.double_dash_placeholder) || value.isZero()) {
            return ""
        }
        return value.orEmpty()
    }

    /** Whether the position is in hedge mode (separate long and short) */
    private fun isHedgeMode(): Boolean {
        return tpSlData.positionMode == 2
    }

    private fun isMarketOrder(): Boolean {
        return tpSlData.orderType == 1 ||
                (isStopOrder() && tpSlData.orderSubType == 2)
    }

    private fun isStopOrder() = tpSlData.orderType == 4

    // endregion

    fun getListener(): AdvancedSettingListener? {
        // Try parent fragment first
        val parentF = parentFragment as? AdvancedSettingListener
        // A parent fragment that implements the listener takes precedence over the activity. If
        // neither implements it, callbacks are silently dropped.
        if (parentF != null) return parentF
        // Fallback to the host activity
        return activity as? AdvancedSettingListener
    }

    /** Internal state for one direction's input values */
    private data class TpSlInputState(
        var takeProfitPrice: String = "",
        var takeProfitType: Int = 3,
        var stopLossPrice: String = "",
        var stopLossType: Int = 3
    )

    /**
     * Listener interface used by [ProfitLossAdvancedSettingDialog] to communicate with its parent.
     */
    interface AdvancedSettingListener {

        /**
         * Called when the price type of take profit or stop loss changes.
         */
        fun onPriceTypeChanged(takeProfitType: Int? = null, stopLossType: Int? = null)

        /**
         * Called when the user confirms the advanced TP/SL settings.
         *
         * @param direction Exchange semantic direction: "buy" or "sell"
         * @param takeProfitPrice Raw price text input from the panel
         * @param stopLossPrice Raw price text input from the panel
         * @param takeProfitType Price type for take profit
         * @param stopLossType Price type for stop loss
         */
        fun onAdvancedSettingConfirmed(
            direction: String,
            takeProfitPrice: String,
            stopLossPrice: String,
            takeProfitType: Int,
            stopLossType: Int
        )
    }
}

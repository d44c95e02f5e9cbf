/*
 * Dialog that summarises a perpetual order and lets the user set take-profit and stop-loss prices
 * for it. newInstance writes the order data and the current-order flag into the arguments, then
 * shows the dialog; onCreate reads both back. Each price is handled by an
 * AdvancedSettingsController2 bound to its own included layout. The controllers' validity
 * callbacks update isTpValid/isSlValid and the auto-filled flags, and updateConfirmButton combines
 * these into the confirm button's state. Confirm passes both prices and both price sources to the
 * listener, then dismisses the dialog.
 */
package com.quarenia.trade.modules.perpetual.profitloss.dialog

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import com.quarenia.trade.databinding.DialogFragmentProfitLossAdvancedSettingBinding
import com.quarenia.trade.model.perpetual.PerpetualMarketInfo
import com.quarenia.trade.model.perpetual.TpSlOrderAdvanceSettingData
import com.quarenia.trade.modules.perpetual.profitloss.controller.AdvancedSettingsController2
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.PerpetualMarketUtils
import com.quarenia.trade.utils.extensions.perpetual.getContractUnitName
import com.quarenia.trade.utils.extensions.showRxDialogFragment
import com.quarenia.trade.widget.dialog.base.BaseDialogFragment
import com.quarenia.uicommon.extension.isNotEmpty
import com.quarenia.uicommon.extension.isZero
import com.quarenia.uicommon.extension.roundDown
import com.quarenia.uicommon.extension.setOnSafeClick
import com.quarenia.uicommon.extension.stripTrailingZeros

class OrderAdvancedSettingDialog : BaseDialogFragment() {

    /**
     * Set in createContentView and cleared in onDestroyView; the binding getter throws if used
     * outside that window.
     */
    private var _binding: DialogFragmentProfitLossAdvancedSettingBinding? = null
    private val binding get() = _binding!!
    /**
     * Assigned in onCreate from the arguments; every getter below that reads it throws if used
     * before then.
     */
    private lateinit var tpSlData: TpSlOrderAdvanceSettingData
    /**
     * Both controllers are created in bindInputs, so they stay null until the view is built;
     * callers use safe calls with fallbacks.
     */
    private var takeProfitCtl: AdvancedSettingsController2? = null
    private var stopLossCtl: AdvancedSettingsController2? = null
    /**
     * Last validity reported by each controller, possibly forced to true when an existing price of
     * the current order was cleared.
     */
    private var isTpValid = false
    private var isSlValid = false

    // whether current order data
    private var isCurrentOrder = false
    /**
     * Only ever set to true when isCurrentOrder holds and the controller reports invalid with an
     * empty input while an initial price existed.
     */
    private var isTpAutoFilled = false
    private var isSlAutoFilled = false

    private val leverage get() = tpSlData.leverage
    /**
     * Recomputed on every access: transaction type 3 selects the demo market lookup, and any other
     * type uses the online lookup.
     */
    private val marketInfo: PerpetualMarketInfo
        get() = if (tpSlData.perpetualTransactionType == 3) {
            PerpetualMarketUtils.demoMarketByName(tpSlData.market)
        } else {
            PerpetualMarketUtils.onlineMarketByName(tpSlData.market)
        }

    // falls back to the parent fragment or the activity when no listener was set
    var listener: OnAdvancedSettingListener? = null
        get() = field ?: (parentFragment as? OnAdvancedSettingListener ?: activity as? OnAdvancedSettingListener)

    /** Sets the listener in the call form the order lists chain after newInstance. */
    @JvmName("attachListener")
    fun setListener(listener: OnAdvancedSettingListener?): OrderAdvancedSettingDialog {
        this.listener = listener
        return this
    }

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        _binding = DialogFragmentProfitLossAdvancedSettingBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The !! throws if the key is absent; newInstance always writes it.
        tpSlData = requireArguments().getParcelable(KEY_DATA)!!
        isCurrentOrder = requireArguments().getBoolean(KEY_IS_CURRENT_ORDER, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropped here so the binding does not keep views alive after the view is destroyed.
        _binding = null
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.run {
            ivClose.setOnClickListener { dismissAllowingStateLoss() }

            // Title click shows the description dialog
            tvTitle.setOnSafeClick {
                TakeProfitOrderDescDialog().showRxDialogFragment(childFragmentManager)
            }
            bindTradeType(tvTradeType)
            tvMarket.text = tpSlData.market
            bindMarginMode(tvCrossMargin)

            // Setup order details
            tvDelegationPriceLabel.text = getString(R.string.perpetual_delegation_price) +
                    getString(R.string.brackets_with_placeholder, marketInfo.money)
            tvDelegationAmountLabel.text = getString(R.string.perpetual_delegation_amount) +
                    getString(R.string.brackets_with_placeholder, marketInfo.getContractUnitName())
            
            // Format amount to market precision
            tvDelegationAmountValue.text = tpSlData.orderAmount.roundDown(marketInfo.amountPrec).stripTrailingZeros()
            
            // Handle different order types and their summary display
            when (tpSlData.orderType) {
                0 -> {
                    // show the order price, hide trigger price
                    tvTriggerPriceLabel.visibility = View.GONE
                    tvTriggerPriceValue.visibility = View.GONE
                    tvDelegationPriceValue.text = tpSlData.orderPrice.stripTrailingZeros()
                }
                1 -> {
                    // show market price, hide trigger price
                    tvTriggerPriceLabel.visibility = View.GONE
                    tvTriggerPriceValue.visibility = View.GONE
                    tvDelegationPriceValue.text = getString(R.string.trade_market_price)
                }
                else -> {
                    // show both trigger price and delegation price
                    tvTriggerPriceLabel.visibility = View.VISIBLE
                    tvTriggerPriceValue.visibility = View.VISIBLE
                    tvEstLiqPriceLabel.visibility = View.GONE
                    tvEstLiqPriceValue.visibility = View.GONE

                    // Check order subtype
                    val isStopLoss = tpSlData.orderType == 4 && tpSlData.orderSubType == 1
                    val isBestMarketPrice = tpSlData.orderType == 4 && tpSlData.orderSubType == 2

                    // Set trigger price label and value
                    tvTriggerPriceLabel.text = getString(R.string.trigger_price) +
                            getString(R.string.brackets_with_placeholder, marketInfo.money)

                    // When neither flag holds, this block leaves the trigger value unchanged.
                    when {
                        isStopLoss -> {
                            // display the stop price
                            tvTriggerPriceValue.text = tpSlData.stopPrice.stripTrailingZeros()
                        }
                        isBestMarketPrice -> {
                            // show market price
                            tvTriggerPriceValue.text = getString(R.string.trade_market_price)
                        }
                    }

                    // Set delegation price
                    tvDelegationPriceValue.text = when {
                        isStopLoss -> {
                            // use the order price
                            tpSlData.orderPrice.stripTrailingZeros()
                        }
                        else -> {
                            // For other order types, use market price
                            getString(R.string.trade_market_price)
                        }
                    }
                    tvTriggerPriceValue.text = tpSlData.stopPrice.stripTrailingZeros()
                }
            }

            // Handle estimated liquidation price
            if (tpSlData.estLiqPrice.isNotEmpty()) {
                tvEstLiqPriceLabel.visibility = View.VISIBLE
                tvEstLiqPriceValue.visibility = View.VISIBLE
                tvEstLiqPriceLabel.text = getString(R.string.est_liq_price) +
                        getString(R.string.brackets_with_placeholder, marketInfo.money)
                tvEstLiqPriceValue.text = tpSlData.estLiqPrice.stripTrailingZeros()
            } else {
                tvEstLiqPriceLabel.visibility = View.GONE
                tvEstLiqPriceValue.visibility = View.GONE
            }
            btnConfirm.setOnSafeClick { submitSettings() }
            btnCancel.setOnSafeClick { dismissAllowingStateLoss() }
            // Inputs are bound last, after the summary rows are filled.
            bindInputs()
        }
    }

    private fun isLongPosition(): Boolean {
        // Only the exact string "buy" counts as long; every other value, including null or
        // different casing, is treated as short.
        return tpSlData.tradeType == "buy"
    }

    private fun submitSettings() {
        // If no listener is found (none set, and neither the parent fragment nor the activity
        // implements it), nothing is reported, but the dialog still closes. A missing controller
        // sends an empty price and source 3.
        listener?.onSettingsConfirmed(
            takeProfitPrice = takeProfitCtl?.getPrice() ?: "",
            stopLossPrice = stopLossCtl?.getPrice() ?: "",
            takeProfitType = takeProfitCtl?.getPriceSource() ?: 3,
            stopLossType = stopLossCtl?.getPriceSource() ?: 3
        )
        dismiss()
    }

    /**
     * Take profit is bound first. If the take-profit controller calls back while it is being
     * built, stopLossCtl and takeProfitCtl are still null, so the safe calls do nothing or read an
     * empty price.
     */
    private fun DialogFragmentProfitLossAdvancedSettingBinding.bindInputs() {
        bindTpInput()
        bindSlInput()
    }

    private fun DialogFragmentProfitLossAdvancedSettingBinding.bindTpInput() {
        val tp = tpSlData.profitLoss?.takeProfitPrice
        // The stored price is used as the initial value only if it is neither the double-dash
        // placeholder nor zero; "--" or "0" becomes an empty string.
        val validTp = tp?.takeIf { it != getString(R.string.double_dash_placeholder) && !it.isZero() }.orEmpty()
        takeProfitCtl = AdvancedSettingsController2(
            fragment = this@OrderAdvancedSettingDialog,
            marketName = tpSlData.market,
            orderPrice = tpSlData.orderPrice,
            maxAmount = tpSlData.orderAmount,
            positionSize = tpSlData.orderAmount,
            initialPrice = validTp,
            triggerType = tpSlData.profitLoss?.takeProfitType,
            isTakeProfit = true,
            isLong = isLongPosition(),
            isPositionMode = false,
            marketType = tpSlData.perpetualTransactionType,
            binding = includeTakeProfit,
            listener = object : AdvancedSettingsController2.Listener {
                override fun onValidityChanged(valid: Boolean) {
                    // Example: a current order with stored take profit "100" whose input the user
                    // empties. The controller reports invalid with an empty price and validTp is
                    // "100", so the input counts as valid and isTpAutoFilled becomes true. Any
                    // other report resets the flag. For orders that are not current, the flag
                    // never changes.
                    var isValid = valid
                    if (isCurrentOrder) {
                        // an existing price was cleared: count the input as valid
                        if (!valid && takeProfitCtl?.getPrice().isNullOrEmpty() && validTp.isNotEmpty()) {
                            isTpAutoFilled = true
                            isValid = true
                        } else {
                            isTpAutoFilled = false
                        }
                    }

                    isTpValid = isValid
                    updateConfirmButton()
                }

                override fun onResetRequested() {
                    // A reset on the take-profit side moves focus to the stop-loss input; the
                    // stop-loss side does the reverse.
                    stopLossCtl?.focusPriceInput()
                }

                override fun onPriceTypeChanged(type: Int) {
                    // Only the take-profit argument is passed; the stop-loss one keeps its null
                    // default.
                    listener?.onPriceTypeChange(takeProfitPriceType = type)
                }
            }
        )
    }

    private fun DialogFragmentProfitLossAdvancedSettingBinding.bindSlInput() {
        val sl = tpSlData.profitLoss?.stopLossPrice
        // Same filtering as for take profit: the placeholder or zero gives an empty initial price.
        val validSl = sl?.takeIf { it != getString(R.string.double_dash_placeholder) && !it.isZero() }.orEmpty()
        stopLossCtl = AdvancedSettingsController2(
            fragment = this@OrderAdvancedSettingDialog,
            marketName = tpSlData.market,
            orderPrice = tpSlData.orderPrice,
            maxAmount = tpSlData.orderAmount,
            positionSize = tpSlData.orderAmount,
            initialPrice = validSl,
            triggerType = tpSlData.profitLoss?.stopLossType,
            isTakeProfit = false,
            isLong = isLongPosition(),
            isPositionMode = false,
            marketType = tpSlData.perpetualTransactionType,
            binding = includeStopLoss,
            listener = object : AdvancedSettingsController2.Listener {
                override fun onValidityChanged(valid: Boolean) {
                    var isValid = valid
                    if (isCurrentOrder) {
                        // an existing price was cleared: count the input as valid
                        if (!valid && stopLossCtl?.getPrice().isNullOrEmpty() && validSl.isNotEmpty()) {
                            isSlAutoFilled = true
                            isValid = true
                        } else {
                            isSlAutoFilled = false
                        }
                    }

                    isSlValid = isValid
                    updateConfirmButton()
                }

                override fun onResetRequested() {
                    takeProfitCtl?.focusPriceInput()
                }

                override fun onPriceTypeChanged(type: Int) {
                    listener?.onPriceTypeChange(stopLossPriceType = type)
                }
            }
        )
    }

    /**
     * Called from both validity callbacks. Example: TP "100" valid and SL empty on a non-current
     * order falls to the last branch, so the button is enabled. If TP was a cleared stored price
     * and SL is empty, the isTpAutoFilled branch also enables it, and confirm sends an empty
     * take-profit price.
     */
    private fun updateConfirmButton() {
        // Enable the confirm button depending on the entered prices, their validity
        // and, for the current order, whether an existing price was cleared
        binding.run {
            val tpHasText = takeProfitCtl?.getPrice().isNullOrEmpty() == false
            val slHasText = stopLossCtl?.getPrice().isNullOrEmpty() == false

            btnConfirm.isEnabled = when {
                // With both fields filled, one valid price is not enough.
                tpHasText && slHasText -> isTpValid && isSlValid // user entered both: enable when both valid

                isCurrentOrder && isTpAutoFilled && isSlAutoFilled ->
                    // both existing prices were cleared
                    isTpValid && isSlValid

                isCurrentOrder && isTpAutoFilled -> when {
                    // existing take profit price was cleared
                    isTpValid -> isSlValid || stopLossCtl?.getPrice().isNullOrEmpty() // sl is valid or empty
                    else -> false
                }

                isCurrentOrder && isSlAutoFilled -> when {
                    // existing stop loss price was cleared
                    isSlValid -> isTpValid || takeProfitCtl?.getPrice().isNullOrEmpty() // tp is valid or empty
                    else -> false
                }

                else -> isTpValid || isSlValid
            }
        }
    }

    private fun bindMarginMode(view: TextView) {
        // Position type 1 gives the isolated label and any other value gives the cross label; the
        // leverage fills the string's placeholder.
        val marginMode = when (tpSlData.positionType) {
            1 -> R.string.perpetual_isolated_margin
            else -> R.string.perpetual_cross_margin
        }

        view.text = getString(marginMode, leverage)
    }

    private fun bindTradeType(view: TextView) {
        // Open/close labels are used only for transaction type 3. Position sides other than 1 or 2
        // give null and fall through to the plain buy/sell labels below.
        val labelText = if (tpSlData.perpetualTransactionType == 3) {
            when (tpSlData.positionSide) {
                // Example: side 2 with "buy" shows open long, and side 2 with "sell" shows close
                // long. Side 1 gives close short for "buy" and open short otherwise.
                2 -> if (isLongPosition()) R.string.open_long else R.string.close_long
                1 -> if (isLongPosition()) R.string.close_short else R.string.open_short
                else -> null
            }?.let { getString(it) }
        } else {
            null
        }

        if (labelText != null) {
            view.text = labelText
            view.backgroundTintList = ContextCompat.getColorStateList(
                view.context,
                if (isLongPosition()) R.color.color_positive else R.color.color_negative
            )
            // Returning here keeps the buy/sell fallback from overwriting the open/close label.
            return
        }

        if (isLongPosition()) {
            view.setText(R.string.trade_type_buy)
            view.backgroundTintList = ContextCompat.getColorStateList(view.context, R.color.color_positive)
        } else {
            view.setText(R.string.trade_type_sell)
            view.backgroundTintList = ContextCompat.getColorStateList(view.context, R.color.color_negative)
        }
    }

    // Listener for price type and confirm click events
    interface OnAdvancedSettingListener {
        fun onSettingsConfirmed(takeProfitPrice: String, stopLossPrice: String, takeProfitType: Int, stopLossType: Int)
        /**
         * Both parameters default to null, so each caller passes only the type that changed.
         */
        fun onPriceTypeChange(takeProfitPriceType: Int? = null, stopLossPriceType: Int? = null)
    }

    companion object Factory {

        private const val KEY_DATA = "key_data"
        private const val KEY_IS_CURRENT_ORDER = "key_is_current_order"

        /**
         * Shows the dialog before returning it. The listener getter is read only when an event
         * fires, so a listener set on the returned instance afterwards is still used.
         */
        fun newInstance(
            fragmentManager: FragmentManager,
            tpSlData: TpSlOrderAdvanceSettingData,
            isCurrentOrder: Boolean = false,
        ): OrderAdvancedSettingDialog {
            val fragment = OrderAdvancedSettingDialog()
            // onCreate reads both keys back.
            fragment.arguments = Bundle().apply {
                putParcelable(KEY_DATA, tpSlData)
                putBoolean(KEY_IS_CURRENT_ORDER, isCurrentOrder)
            }

            fragment.showRxDialogFragment(fragmentManager)
            return fragment
        }
    }
}

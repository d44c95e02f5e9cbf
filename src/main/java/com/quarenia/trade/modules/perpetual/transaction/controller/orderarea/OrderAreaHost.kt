/*
 * Declares what the order-area helpers need from the screen that owns the perpetual order form:
 * context, binding, view model, strategy and market info, the current input and display values,
 * toggles, and setters and refresh hooks that write back to the views. OrderAreaEstimator reads
 * these getters anew on each call, for example amountInput, positionSizeValue, takerFeeRate and
 * the per-side estimate texts. It writes its results through setters such as setBuyAmountText,
 * setBuyPriceText and setEstimateTotal.
 */
package com.quarenia.trade.modules.perpetual.transaction.controller.orderarea

import android.content.Context
import android.text.Editable
import com.quarenia.trade.base.component.fragment.BaseRefreshFragment
import com.quarenia.trade.databinding.IncludePerpetualOrderAreaV2Binding
import com.quarenia.trade.model.perpetual.PerpetualMarketInfo
import com.quarenia.trade.modules.perpetual.transaction.controller.orderarea.presenter.OrderPresenter
import com.quarenia.trade.modules.perpetual.transaction.controller.orderarea.strategy.OrderAreaStrategy
import com.quarenia.trade.modules.perpetual.transaction.viewmodel.PerpetualTransactionViewModel

interface OrderAreaHost {
    // Core dependencies
    val context: Context
    val baseFragment: BaseRefreshFragment
    val binding: IncludePerpetualOrderAreaV2Binding
    val viewModel: PerpetualTransactionViewModel
    /**
     * Its isClosing and isReduceOnly flags choose most branches in OrderAreaEstimator.
     */
    val strategy: OrderAreaStrategy
    val marketInfo: PerpetualMarketInfo
    /**
     * Nullable; refreshPresenter does nothing when it is null.
     */
    val presenter: OrderPresenter?
    val symbol: String
    fun refresh()
    fun getStringResource(resId: Int, vararg args: Any): String

    // Input values
    val amountInput: String
    val amountText: String
    val priceText: String
    val estimateText: String
    val leverageValue: Int?
    val currency: String
    val unitText: String
    val marginCurrency: String

    // Side-specific values
    fun getSideValue(isBuy: Boolean): String
    /**
     * Shown as the estimate total when the order side is buy.
     */
    val buyLimitValue: String

    // Computed display values
    val buyEstimateText: String
    val sellEstimateText: String
    val lastTradePrice: String
    val lastPrice: String
    val balance: String
    val availableAmount: String
    val positionAmount: String
    /**
     * Must be positive for a percentage to become an amount; when empty, the approximate-price
     * label is hidden.
     */
    val positionSize: String
    /**
     * Offsets the amount costed and the margin shown on the side opposing the position.
     */
    val positionSizeValue: String
    /**
     * The percentage outside reduce-only; at or below 0, percent mode is off unless the input
     * holds '%'.
     */
    val maxAmount: Float
    val buyLimitText: String
    val sellLimitText: String
    /**
     * Returned as leverage when no position margin is loaded.
     */
    val zeroText: String

    // Toggle state
    val isFutureEnabled: Boolean
    val isEstimateVisible: Boolean
    val isTradeEnabled: Boolean
    val isLoggedIn: Boolean
    /**
     * Decides which side is opposite: buy when false, sell when true.
     */
    val isReverse: Boolean
    val isSliderEnabled: Boolean
    val isInputValid: Boolean
    val isOrderPending: Boolean

    fun validateEditable(editable: Editable): Boolean

    /**
     * Must be positive for a side to be enabled; it feeds the cost, the margin and the cross
     * liquidation price.
     */
    val takerFeeRate: String

    fun clearInputs()
    fun clearAmount()
    fun resetInputs()

    // View operations
    fun setPriceInput(text: String?)
    fun replaceAmountText(text: String)
    fun setSliderLabel(text: String?)
    fun setSliderProgress(position: Float)
    fun setLeverageText(text: String)
    fun setTakeProfitInput(text: String?)
    fun setInputText(text: String?)
    fun setDisplayText(text: String)
    fun onEditableChanged(editable: Editable)
    fun formatAmount(isActive: Boolean, amount: String): String

    // Order execution
    fun showLeverageDialog(onCallback: (() -> Unit)?)
    fun requestFocus()
    fun resetInputState()
    fun hideKeyboard()
    val isMarketSelected: Boolean
    fun showDialog(callback: (() -> Unit)?)
    val baseCurrency: String

    // State mutation callbacks
    val isMarginLocked: Boolean
    fun getOrderValue(value: String): String
    fun updateSlider()
    fun setEstimateTotal(text: String)
    /**
     * Receive each side's estimated cost, also while the strategy is closing.
     */
    fun setBuyAmountText(value: String)
    fun setSellAmountText(value: String)
    /**
     * setBuyPriceText and setSellCost receive the liquidation prices, while setBuyCost and
     * setSellCostText receive the required margins.
     */
    fun setBuyPriceText(value: String)
    fun setBuyCost(value: String)
    fun setSellCostText(value: String)
    fun setSellCost(value: String)
    fun onPriceChanged()
    fun calculateCostText(volume: String, price: String, isBuy: Boolean): String
    fun notifyDataChanged()
    fun setEstimateDisplay(value: String)
    fun setLoading(loading: Boolean)
    fun refreshOrderArea()
    fun refreshViews()
    fun refreshInputs()
    fun refreshButtons()
    fun refreshLabels()
    fun refreshState()

    // Members the presenters, operators and strategies also read
    /** Margin available to this order, as the TP/SL estimate shows it. */
    val marginText: String
    /** Price the buy side fills at, for the TP/SL estimate. */
    val buyPriceValue: String
    val sellLimitValue: String
    /** Largest amount the open position allows closing; "" when unbounded. */
    val positionMaxValue: String
    /** 1 real account, 3 demo account. */
    val orderType: Int
    val isPositionOpen: Boolean
    fun isInputFocused(): Boolean
    fun isAmountEmpty(): Boolean
    fun getString(resId: Int): String
    fun stringResource(resId: Int, vararg args: Any): String
    fun makeStrategy(): OrderAreaStrategy
    fun getMostAmount(): String
    fun buyCostText(): String
    fun sellCostText(): String
    fun setBuyCostText(value: String)
    fun setLimitInput(text: String?)
    fun setPriceText(text: String?)
    fun setOrderCountError(text: String?)
    fun clearErrors()
    fun clearInputError()
    fun disableOrderConfirmation()
    fun dismissLoading()
    fun showLoginDialog()
    fun updateSubmitButton()
    fun refreshSlider()
    fun onResume()
    /** Runs the block once market info and the form are ready (at once when they are). */
    fun runOnLoad(block: () -> Unit)
}

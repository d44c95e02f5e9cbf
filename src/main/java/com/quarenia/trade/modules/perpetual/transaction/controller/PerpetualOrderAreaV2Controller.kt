package com.quarenia.trade.modules.perpetual.transaction.controller

import android.content.Context
import android.text.Editable
import android.view.View
import android.widget.TextView
import com.quarenia.trade.base.component.fragment.BaseRefreshFragment
import com.quarenia.trade.databinding.IncludePerpetualOrderAreaV2Binding
import com.quarenia.trade.model.demotrading.DemoTradingOrderConfirmationBody
import com.quarenia.trade.model.perpetual.PerpetualMarketInfo
import com.quarenia.trade.modules.account.login.LoginActivity
import com.quarenia.trade.modules.perpetual.transaction.controller.orderarea.OrderAreaEstimator
import com.quarenia.trade.modules.perpetual.transaction.controller.orderarea.OrderAreaHost
import com.quarenia.trade.modules.perpetual.transaction.controller.orderarea.TpSlController
import com.quarenia.trade.modules.perpetual.transaction.controller.orderarea.presenter.LimitOrderPresenter
import com.quarenia.trade.modules.perpetual.transaction.controller.orderarea.presenter.MarketOrderPresenter
import com.quarenia.trade.modules.perpetual.transaction.controller.orderarea.presenter.OrderPresenter
import com.quarenia.trade.modules.perpetual.transaction.controller.orderarea.presenter.PerpetualOrderAreaPresenter
import com.quarenia.trade.modules.perpetual.transaction.controller.orderarea.presenter.SegmentOrderPresenter
import com.quarenia.trade.modules.perpetual.transaction.controller.orderarea.strategy.BothSideStrategy
import com.quarenia.trade.modules.perpetual.transaction.controller.orderarea.strategy.OrderAreaStrategy
import com.quarenia.trade.modules.perpetual.transaction.controller.orderarea.strategy.PositionStrategy
import com.quarenia.trade.modules.perpetual.transaction.dialog.OrderTypeSelectDialogFragment
import com.quarenia.trade.modules.perpetual.transaction.viewmodel.PerpetualTransactionViewModel
import com.quarenia.trade.modules.perpetualdemotrading.dialog.DemoTradingReceiveDialog
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.UserSession
import com.quarenia.trade.utils.extensions.ViewUtils
import com.quarenia.uicommon.extension.isPositive

/**
 * The order-entry area of the demo trading screen, host of the order-area presenters: the order
 * type (the view model's tab: 0 limit, 1 market, 4 plan, 5 segment, as the order type picker and the
 * presenters name them) picks the presenter that shows its fields and places the order on the demo
 * account (orderType and leverageValue 3); the estimator fills the estimates, TpSlController the
 * take-profit/stop-loss rows, and the strategy follows the demo position mode.
 */
class PerpetualOrderAreaV2Controller(
    val fragment: BaseRefreshFragment,
    override val binding: IncludePerpetualOrderAreaV2Binding,
    override val viewModel: PerpetualTransactionViewModel
) : OrderAreaHost {

    override val context: Context get() = fragment.requireContext()
    override val baseFragment: BaseRefreshFragment get() = fragment

    private var orderAreaHeight = 0
    private val hiddenTips = mutableSetOf<String>()

    override var strategy: OrderAreaStrategy = makeStrategy()
        private set
    override var presenter: OrderPresenter? = null
        private set
    private val estimator = OrderAreaEstimator(this)
    private val tpSl = TpSlController(this)
    private var pendingLoad: (() -> Unit)? = null

    // What the estimator hands back: the estimated cost and the amount each side can open.
    private var buyCost = ""
    private var sellCost = ""
    private var buyOpen = ""
    private var sellOpen = ""
    override var estimateText = ""
        private set
    override var positionSize = ""
        private set
    override var maxAmount = 0f
        private set

    init {
        // The demo form opens on the limit order.
        viewModel.getTabType().value = 0
        binding.tvCommitBuy.setOnClickListener { submit("buy") }
        binding.tvCommitSell.setOnClickListener { submit("sell") }
        binding.tvAvailableAssetsContent.setOnClickListener { transfer() }
        binding.llOrderType.setOnClickListener {
            binding.ivOrderTypeArrow.rotation = 180f
            OrderTypeSelectDialogFragment.show(fragment.childFragmentManager, viewModel.getTabType().value ?: 0)
        }
        tpSl.setupViews()
        strategy.setupView()
        refreshButtons()
        refreshLabels()
        viewModel.getTabType().observe(fragment.viewLifecycleOwner) { setupPresenter() }
        viewModel.marketInfoSource.observe(fragment.viewLifecycleOwner) {
            viewModel.updateMarginMode()
            setupPresenter()
        }
        viewModel.getAvailableLive().observe(fragment.viewLifecycleOwner) { available ->
            binding.tvAvailableAssetsContent.text = "${available ?: "0"} ${marketInfo.money.orEmpty()}"
            refreshOrderArea()
        }
    }

    /** The presenter of the order type: the old one's views and listeners go, the new one's come. */
    private fun setupPresenter() {
        if (viewModel.marketInfoSource.value == null) return
        presenter?.onDestroy()
        presenter = when (viewModel.getTabType().value) {
            0 -> LimitOrderPresenter(this)
            1 -> MarketOrderPresenter(this)
            4 -> PerpetualOrderAreaPresenter(this)
            5 -> SegmentOrderPresenter(this)
            else -> null
        }
        presenter?.setupView()
        strategy.updateMarginVisibility(viewModel.getTabType().value ?: 0)
        pendingLoad?.also { pendingLoad = null }?.invoke()
        refreshOrderArea()
    }

    /** The buy and sell buttons: the side goes to the view model, the TP/SL is checked, the presenter submits. */
    private fun submit(side: String) {
        viewModel.setOrderSide(side)
        strategy.onSideChanged()
        if (tpSl.validateTpSl()) presenter?.submit()
    }

    /** Take-profit/stop-loss confirmed in the advanced panel: put in the rows the presenters send. */
    fun onOrderInput(takeProfitInput: String, stopLossInput: String, takeProfitType: Int, stopLossType: Int) {
        binding.cbProfitLoss.isChecked = takeProfitInput.isNotEmpty() || stopLossInput.isNotEmpty()
        tpSl.restoreTpSlValues(takeProfitInput, stopLossInput, takeProfitType, stopLossType)
    }

    /** The segment confirmation was accepted (its "don't remind again" ticked or not): the order goes out. */
    fun onSubmitRequested(isNoReminder: Boolean) {
        if (isNoReminder) disableOrderConfirmation()
        presenter?.placeOrder()
    }

    /** One-way/two-way position mode changed: the strategy follows it and the inputs start over. */
    fun onPositionModeChanged() {
        strategy = makeStrategy()
        strategy.setupView()
        binding.amountInput.etEdit.setText("")
        viewModel.refreshPositions()
        setupPresenter()
    }

    fun updateOrderAreaHeight(value: Int?) {
        orderAreaHeight = value ?: 0
        binding.clOrderArea.minimumHeight = orderAreaHeight
    }

    fun getOrderAreaHeight(): Int = if (binding.clOrderArea.height > 0) binding.clOrderArea.height else orderAreaHeight

    /** A price picked in the order book goes to the presenter's price field. */
    fun updatePresenterText(price: String?) {
        if (!price.isNullOrEmpty()) presenter?.setPrice(price)
    }

    fun onOrderTypeDialogDismissed() {
        binding.ivOrderTypeArrow.rotation = 0f
    }

    fun onOrderTypeSelected(type: Int) {
        viewModel.getTabType().value = type
        binding.ivOrderTypeArrow.rotation = 0f
    }

    /** A dismissed tip stays hidden for this screen. */
    fun hideTipsFor(value: String) {
        hiddenTips.add(value)
        binding.tvErrorTips.visibility = View.GONE
    }

    /** Leverage chosen for a direction ("buy"/"sell"): shown with its risk level. */
    fun updateLeverage(direction: String, realLeverage: Int, riskLevel: String) {
        val leverageText = "${realLeverage}X"
        setLeverageText(if (riskLevel.isEmpty()) leverageText else "$leverageText $riskLevel")
        refreshOrderArea()
    }

    fun transfer() {
        `transfer$$96f5e4aed9d3764f460175c02227e595$$AndroidAOP`()
    }

    /** Demo money is received, not transferred: opens the receive dialog for the market's coin. */
    fun `transfer$$96f5e4aed9d3764f460175c02227e595$$AndroidAOP`() {
        if (!UserSession.hasToken(context)) return
        val currency = if (marketInfo.type == 1) marketInfo.money else marketInfo.stock
        DemoTradingReceiveDialog.show(fragment.childFragmentManager, currency ?: "USDT")
    }

    // ---- OrderAreaHost ----

    override val marketInfo: PerpetualMarketInfo get() = viewModel.marketInfoSource.value ?: PerpetualMarketInfo()
    /** The least amount an order takes, as the least-amount tips and the segment steps read it. */
    override val symbol: String get() = marketInfo.amountMin.orEmpty()
    override fun refresh() = refreshOrderArea()
    override fun getStringResource(resId: Int, vararg args: Any): String = context.getString(resId, *args)

    override val amountInput: String get() = binding.amountInput.etEdit.text?.toString().orEmpty()
    /** The amount the order sends, as the confirmations show it. */
    override val amountText: String get() = marginCurrency
    /** The price field the price operator formats and checks. */
    override val priceText: String get() = binding.priceInput.etText.text?.toString().orEmpty()
    /** 3: the demo account, as the presenters and TpSlController read it. */
    override val leverageValue: Int get() = 3
    /** The price step the inputs start from. */
    override val currency: String get() = marketInfo.tickSize.orEmpty()
    override val unitText: String get() = if (viewModel.isOrderByValue) marketInfo.money.orEmpty() else marketInfo.stock.orEmpty()
    /** The amount the order sends: a share of what the side can open while the slider sets it, else the typed amount. */
    override val marginCurrency: String
        get() = if (isEstimateVisible) getOrderValue(maxAmount.toString())
        else viewModel.calculateVolume(amountInput, getSideValue(viewModel.isOrderSideBuy))

    /** The price an order of the side is valued at. */
    override fun getSideValue(isBuy: Boolean): String = estimator.getDisplayedValue(isBuy)
    override val buyLimitValue: String get() = buyCost

    override val buyEstimateText: String get() = buyOpen
    override val sellEstimateText: String get() = sellOpen
    /** The unit of the approximate amount label. */
    override val lastTradePrice: String get() = marketInfo.stock.orEmpty()
    override val lastPrice: String get() = viewModel.lastPriceLive.value.orEmpty()
    override val balance: String get() = viewModel.availableTrimmed
    /** The trigger price, where the plan presenters and the estimator read it. */
    override val availableAmount: String get() = binding.triggerPriceInput.etText.text?.toString().orEmpty()
    /** The order price, where the presenters, the price operator and the estimator read it. */
    override val positionAmount: String get() = priceText
    override val positionSizeValue: String get() = viewModel.positionLive.value?.amount ?: "0"
    /** The amount the TP/SL estimate is made for. */
    override val buyLimitText: String get() = marginCurrency
    override val sellLimitText: String get() = sellCost
    override val zeroText: String get() = "0"

    // The segment form's four warnings; any shown stops its validation.
    override val isPositionOpen: Boolean get() = binding.tvLowestPriceWarning.visibility == View.VISIBLE
    override val isLoggedIn: Boolean get() = binding.tvHighestPriceWarning.visibility == View.VISIBLE
    override val isSliderEnabled: Boolean get() = binding.orderCountWarning.visibility == View.VISIBLE
    override val isFutureEnabled: Boolean get() = binding.tvErrorTips.visibility == View.VISIBLE
    /** The amount field holds the slider's percentage. */
    override val isEstimateVisible: Boolean get() = estimator.isPercentMode()
    /** Orders close everything ("all") only when true; the demo form places its own amounts. */
    override val isTradeEnabled: Boolean get() = false
    override val isReverse: Boolean get() = viewModel.positionLive.value?.side == 2
    override val isInputValid: Boolean get() = marginCurrency.isPositive()
    override val isOrderPending: Boolean get() = false

    /** Drops a leading dot; true when the text was changed (its watcher then runs again). */
    override fun validateEditable(editable: Editable): Boolean =
        editable.startsWith(".").also { if (it) editable.delete(0, 1) }

    override val takerFeeRate: String get() = marketInfo.defaultTakerFeeRate.orEmpty()

    override fun clearInputs() {
        binding.amountInput.etEdit.setText("")
        binding.priceInput.etText.setText("")
        binding.triggerPriceInput.etText.setText("")
    }

    /** Takes the warning off the amount box before an order goes out. */
    override fun clearAmount() = ViewUtils.setTintedBackground(binding.llAmount, R.drawable.shape_round_solid_r8)
    override fun resetInputs() = setPriceInput(null)

    override fun setPriceInput(text: String?) = showTip(binding.tvHighestPriceWarning, text)
    /** Called with each price edit: the approximate amount follows the price. */
    override fun replaceAmountText(text: String) = estimator.updateApproxPriceLabel()
    override fun setSliderLabel(text: String?) = showTip(binding.tvLowestPriceWarning, text)
    override fun setSliderProgress(position: Float) {
        maxAmount = position
    }
    override fun setLeverageText(text: String) {
        binding.tvLeverage.text = text
    }
    /** The amount's error tip (null hides it). */
    override fun setTakeProfitInput(text: String?) = showTip(binding.tvErrorTips, text)
    override fun setInputText(text: String?) = binding.amountInput.etEdit.setText(text)
    override fun setDisplayText(text: String) = setTakeProfitInput(text)
    override fun onEditableChanged(editable: Editable) = refreshOrderArea()
    override fun formatAmount(isActive: Boolean, amount: String): String = viewModel.formatAmount(amount, isActive, "0")

    /** Called with each edit; nothing to ask before the callback. */
    override fun showLeverageDialog(onCallback: (() -> Unit)?) {
        onCallback?.invoke()
    }
    override fun requestFocus() = setOrderCountError(null)
    override fun resetInputState() = setTakeProfitInput(null)
    /** Called with each edit and focus change: the TP/SL estimate popup goes. */
    override fun hideKeyboard() = tpSl.hideEstimationPopup()
    /** The side closes (part of) the open position, which then needs no margin. */
    override val isMarketSelected: Boolean get() = estimator.isSideSwapped()
    override fun showDialog(callback: (() -> Unit)?) {
        callback?.invoke()
    }
    override val baseCurrency: String get() = marketInfo.stock.orEmpty()

    /** The margin mode and leverage are known, which the presenters' confirmations read. */
    override val isMarginLocked: Boolean get() = viewModel.positionMarginLive.value != null
    /** A share (0-1) of what the current side can open. */
    override fun getOrderValue(value: String): String = estimator.convertAmountByPrice(value)
    override fun updateSlider() = setSliderLabel(null)
    /** The current side's estimated cost, which the segment form shows in its value rows. */
    override fun setEstimateTotal(text: String) {
        estimateText = text
        viewModel.estimatedValueLiveData().value = text
    }
    override fun setBuyAmountText(value: String) {
        buyCost = value
    }
    override fun setSellAmountText(value: String) {
        sellCost = value
    }
    // The estimator writes the liquidation rows itself.
    override fun setBuyPriceText(value: String) = Unit
    override fun setSellCost(value: String) = Unit
    override fun setBuyCost(value: String) {
        buyOpen = value
    }
    override fun setSellCostText(value: String) {
        sellOpen = value
    }
    override fun onPriceChanged() {
        strategy.onPriceChanged()
        refreshOrderArea()
    }
    override fun calculateCostText(volume: String, price: String, isBuy: Boolean): String =
        estimator.calculateEstimatedCost(volume, price, isBuy)
    override fun notifyDataChanged() = tpSl.refreshEstimation()
    /** The current side's openable amount, which the percentage is a share of. */
    override fun setEstimateDisplay(value: String) {
        positionSize = value
    }
    override fun setLoading(loading: Boolean) = Unit

    /** Estimates, openable amounts, liquidation prices and the approximate amount, from the inputs. */
    override fun refreshOrderArea() {
        if (viewModel.marketInfoSource.value == null) return
        estimator.recalculateEstimates(null)
        estimator.updateAmounts()
        estimator.refreshEstimatedValues()
        estimator.updateApproxPriceLabel()
    }
    override fun refreshViews() = setupPresenter()
    override fun refreshInputs() = clearInputs()
    override fun refreshButtons() = strategy.updateButtonLabels()
    override fun refreshLabels() = strategy.updatePositionLabels()
    override fun refreshState() = refreshOrderArea()

    /** The order price, which the TP/SL checks and estimates compare with. */
    override val marginText: String get() = getSideValue(viewModel.isOrderSideBuy)
    override val buyPriceValue: String get() = getSideValue(true)
    override val sellLimitValue: String get() = sellCost
    override val positionMaxValue: String get() = ""
    override val orderType: Int get() = 3
    /** Orders need a login. */
    override fun isInputFocused(): Boolean = UserSession.hasToken(context)
    /** Called where the confirmation's "don't remind again" is ticked. */
    override fun isAmountEmpty(): Boolean {
        disableOrderConfirmation()
        return true
    }
    override fun getString(resId: Int): String = context.getString(resId)
    override fun stringResource(resId: Int, vararg args: Any): String = getStringResource(resId, *args)
    /** Two-way position mode (2) opens and closes per side; one-way trades both sides. */
    override fun makeStrategy(): OrderAreaStrategy =
        if (UserSession.getDemoPositionMode() == 2) PositionStrategy(this) else BothSideStrategy(this)
    /** No cap beyond the server's. */
    override fun getMostAmount(): String = ""
    override fun buyCostText(): String = buyCost
    override fun sellCostText(): String = sellCost
    /** The segment presenter's buy cost: stored and shown in the buy side's estimate use row. */
    override fun setBuyCostText(value: String) = estimator.setBuyEstimate(value)
    override fun setLimitInput(text: String?) = Unit
    override fun setPriceText(text: String?) = setOrderCountError(text)
    override fun setOrderCountError(text: String?) = showTip(binding.orderCountWarning, text)
    override fun clearErrors() = setTakeProfitInput(null)
    override fun clearInputError() = setTakeProfitInput(null)
    override fun disableOrderConfirmation() {
        HttpRequestUtils.subscribeUntilDestroyView(fragment, HttpRequestUtils.getApiService()
            .setDemoTradingOrderConfirmation(DemoTradingOrderConfirmationBody(false)), DemoTradingConfirmationCallback())
    }
    override fun dismissLoading() = fragment.dismissProgress()
    override fun showLoginDialog() = LoginActivity.start(context)
    override fun updateSubmitButton() = refreshButtons()
    override fun refreshSlider() = estimator.updateProgress()
    override fun onResume() = setSliderProgress(0f)
    override fun runOnLoad(block: () -> Unit) {
        if (presenter != null) block() else pendingLoad = block
    }

    private fun showTip(view: TextView, text: String?) {
        view.visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
        view.text = text
    }
}

package com.quarenia.trade.modules.perpetual.transaction.controller

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.quarenia.trade.base.adapter.TextWatcherAdapter
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.databinding.IncludePerpetualOrderAreaBinding
import com.quarenia.trade.model.perpetual.PerpetualLimitOrderBody
import com.quarenia.trade.model.perpetual.PerpetualMarketInfo
import com.quarenia.trade.model.perpetual.PerpetualMarketOrderBody
import com.quarenia.trade.model.perpetual.PerpetualPlanLimitOrderBody
import com.quarenia.trade.model.perpetual.PerpetualPlanMarketOrderBody
import com.quarenia.trade.model.perpetual.PerpetualTpSlData
import com.quarenia.trade.model.segment.SegmentInputData
import com.quarenia.trade.model.segment.SegmentOrderBody
import com.quarenia.trade.modules.account.reward.utils.RewardCenterUtils
import com.quarenia.trade.modules.assets.AssetsTransferActivity
import com.quarenia.trade.modules.exchange.dialogfragment.AllocationTypeSelectDialog
import com.quarenia.trade.modules.exchange.segment.PerpetualSegmentSubOrderModel
import com.quarenia.trade.modules.exchange.segment.SegmentSubOrderDetailDialogFragment
import com.quarenia.trade.modules.perpetual.transaction.PerpetualTransactionFragment
import com.quarenia.trade.modules.perpetual.transaction.viewmodel.PerpetualTransactionViewModel
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.KvStore
import com.quarenia.trade.utils.SegmentUtil
import com.quarenia.trade.utils.UserSession
import com.quarenia.trade.utils.ViewUtils2
import com.quarenia.uicommon.utils.toast.ToastUtils2
import io.reactivex.Observable
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * The order-entry area of the perpetual trading screen: reads the price, amount and trigger inputs,
 * keeps the slider, the estimates and the side in step with them, and places the order of the
 * selected tab (1 limit, 2 market, 4 conditional, 5 segment) through the perpetual order endpoints.
 */
class PerpetualOrderAreaController(
    val fragment: PerpetualTransactionFragment,
    val binding: IncludePerpetualOrderAreaBinding,
    val viewModel: PerpetualTransactionViewModel
) {

    val context: Context get() = fragment.requireContext()

    private val handler = Handler(Looper.getMainLooper())
    private val validator = OrderInputValidator()
    private val amountHelper = AmountInputHelper(this)
    private val orderHandler = MarketOrderHandler(this)
    private var confirmEnabled = true
    private var tradeEnabled = true
    private var lastEstimateUnit = ""

    /** The market the inputs are for; an empty market before the first market info arrives. */
    val marketInfoFor: PerpetualMarketInfo
        get() = viewModel.marketInfoSource.value ?: PerpetualMarketInfo()

    /** Price step of the market, from its tick size ("0" when unknown). */
    val priceStep: String
        get() = marketInfoFor.tickSize ?: "0"

    /** The amount typed, "" when empty. */
    val inputAmount: String
        get() = binding.amountInput.editText.text?.toString().orEmpty()

    /** The amount typed as a number string, "0" when empty. */
    val currentQuantity: String
        get() = inputAmount.ifEmpty { "0" }

    /** The price the order is valued at: the typed price, else the last price. */
    private val orderPrice: String
        get() {
            val typed = binding.delegationPriceInput.input.text?.toString().orEmpty()
            return if (viewModel.isTabLimit && typed.isNotEmpty()) typed else viewModel.lastPriceLive.value.orEmpty()
        }

    /** What the slider takes its ratio of: the contracts the available margin opens at the order price. */
    val sliderBaseAmount: String
        get() {
            val available = viewModel.availableTrimmed.toBigDecimalOrZero()
            val price = orderPrice.toBigDecimalOrZero()
            if (available.signum() <= 0 || price.signum() <= 0) return "0"
            val leverage = (viewModel.positionMarginLive.value?.leverage ?: "1").toBigDecimalOrZero()
                .let { if (it.signum() <= 0) BigDecimal.ONE else it }
            return available.multiply(leverage).divide(price, viewModel.stockPrec, RoundingMode.DOWN).toPlainString()
        }

    /** Amount of the open position of this market, "0" without one. */
    val positionAmountText: String
        get() = viewModel.positionLive.value?.amount ?: "0"

    /** The segment tab's inputs: lowest and highest price, order count and the amount. */
    private val segmentInput: SegmentInputData
        get() = SegmentInputData(binding.lowestPriceInput.inputText.text?.toString().orEmpty(),
            binding.highestPriceInput.inputText.text?.toString().orEmpty(),
            binding.orderCountInput.editText.text?.toString().orEmpty(), inputAmount, viewModel.pricePrec)

    /** Unit the amount and its estimate are shown in: the stock coin, or the money coin when ordering by value. */
    val currencyUnit: String
        get() = if (viewModel.isOrderByValue) marketInfoFor.money.orEmpty() else marketInfoFor.stock.orEmpty()

    init {
        binding.amountInput.inputLayout.hint = context.getString(com.quarenia.trade.play.R.string.amount)
        binding.triggerPriceInput.inputLayout.hint = context.getString(com.quarenia.trade.play.R.string.trigger_price)
        binding.lowestPriceInput.inputLayout.hint = context.getString(com.quarenia.trade.play.R.string.lowest_price)
        binding.highestPriceInput.inputLayout.hint = context.getString(com.quarenia.trade.play.R.string.highest_price)
        binding.orderCountInput.inputLayout.hint = context.getString(com.quarenia.trade.play.R.string.order_count_with_placeholder,
            context.getString(com.quarenia.trade.play.R.string.range_middle_dash, "2", "100"))
        binding.delegationPriceInput.input.addTextChangedListener(OrderAreaPriceWatcher(this, validator))
        binding.amountInput.editText.addTextChangedListener(amountHelper.textWatcher)
        binding.triggerPriceInput.inputText.addTextChangedListener(OrderAreaTotalWatcher(this, validator))
        binding.roundSeekbar.setOnProgressChangeListener(OrderAreaSliderListener(this, amountHelper))
        binding.tvCommit.setOnClickListener { submit() }
        // The take-profit/stop-loss rows and the advanced level start gone and show while "Profit
        // loss" is checked, as TpSlController's showEstimationViews/hideEstimationViews do.
        binding.cbProfitLoss.setOnCheckedChangeListener { _, checked ->
            val visibility = if (checked) View.VISIBLE else View.GONE
            binding.tvProfitLossAdvancedLevel.visibility = visibility
            binding.llTakeProfit.visibility = visibility
            binding.llStopLoss.visibility = visibility
        }
        // The order type opens its picker, which names the tabs 0 limit, 1 market, 4 plan, 5 segment;
        // the pick comes back through the fragment to applyOrderType.
        binding.llOrderType.setOnClickListener {
            binding.ivOrderTypeArrow.rotation = 180f
            val tab = viewModel.getTabType().value ?: 1
            com.quarenia.trade.modules.perpetual.transaction.dialog.OrderTypeSelectDialogFragment
                .show(fragment.childFragmentManager, if (tab <= 2) tab - 1 else tab)
        }
        binding.tvAvailableAssetsContent.setOnClickListener { transfer() }
        // The segment tab: its allocation type is picked in its dialog, and its sub-orders previewed.
        binding.allocationTypeContent.root.setOnClickListener {
            AllocationTypeSelectDialog.newInstance(viewModel.allocationType())
                .setOnSelectedListener { viewModel.setAllocationType(it) }.show(fragment.childFragmentManager, "allocation_type")
        }
        viewModel.allocationTypeLiveData().observe(fragment.viewLifecycleOwner) {
            binding.allocationTypeContent.tvAllocationType.text = SegmentUtil.allocationTypeName(it ?: 1)
        }
        binding.tvOrderDetail.setOnClickListener {
            if (segmentChecked()) SegmentSubOrderDetailDialogFragment.showSubOrder(fragment.childFragmentManager,
                PerpetualSegmentSubOrderModel(viewModel.allocationType(), 1, segmentInput, marketInfoFor.name.orEmpty(),
                    currencyUnit, marketInfoFor.money.orEmpty(), marketInfoFor.moneyPrec))
        }
        binding.rgBuyOrSell.setBuySellChangedListener(object :
            com.quarenia.trade.widget.BuySellRadioGroup.OnBuySellChangedListener {
            override fun onBuySelected(selected: Boolean) {
                viewModel.setOrderSide(if (selected) "buy" else "sell")
                refreshOrderInputs()
            }
        })
        validator.amountCallback = { refreshOrderInputs() }
        validator.decimalCallback = { setEstimatedValueFromText(currencyUnit) }
        validator.priceCallback = { refreshTotalText() }
        viewModel.getAvailableLive().observe(fragment.viewLifecycleOwner) { available ->
            binding.tvAvailableAssetsContent.text = "${available ?: "0"} ${marketInfoFor.money.orEmpty()}"
        }
        viewModel.getTabType().observe(fragment.viewLifecycleOwner) { orderHandler.onTabChanged(it ?: 1) }
        viewModel.getTrialRewardLive().observe(fragment.viewLifecycleOwner) { reward ->
            if (reward == null) binding.cvPerpetualTrial.visibility = View.GONE
            else RewardCenterUtils.setPerpetualTrialRewardToTransactionView(binding.cvPerpetualTrial, reward, viewModel.getMarketName())
        }
    }

    /** Loads what the area shows: the asset, the positions and the current market's price. */
    fun refreshData() {
        viewModel.refreshAsset()
        viewModel.refreshPositions()
        refreshOrderInputs()
    }

    /** A price picked in the order book goes into the price input of the limit and conditional tabs. */
    fun onOrderInput(price: String?) {
        if (price.isNullOrEmpty()) return
        if (viewModel.isTabAll) return
        validator.setTextChanging(true)
        if (viewModel.getTabType().value == 4) {
            binding.triggerPriceInput.inputText.setText(price)
        } else {
            binding.delegationPriceInput.input.setText(price)
        }
    }

    /** Hides the take-profit/stop-loss panel, as scrolling away from the keyboard does. */
    fun collapseHiddenPanel() {
        binding.llTakeProfit.visibility = View.GONE
        binding.llStopLoss.visibility = View.GONE
        binding.cbProfitLoss.isChecked = false
    }

    fun applyAdvancedSettings(takeProfitPrice: String, stopLossPrice: String, takeProfitType: Int, stopLossType: Int) {
        viewModel.setTpSlData(PerpetualTpSlData(stopLossType, stopLossPrice, takeProfitType, takeProfitPrice))
        binding.etTakeProfitText.setText(takeProfitPrice)
        binding.etStopLossText.setText(stopLossPrice)
    }

    /** The order-type dialog closed: the arrow turns back. */
    fun onDialogDismissed() {
        binding.ivOrderTypeArrow.rotation = 0f
    }

    /** The position settings dialog closed for a market: the shown leverage and margin reload. */
    fun onPositionSetChanged(marketName: String) {
        if (marketName == viewModel.getMarketName()) {
            viewModel.refresh()
        }
    }

    /** Leverage or margin mode changed in the position settings dialog. */
    fun applyPosition(marketName: String, positionType: Int, leverage: String) {
        if (marketName != viewModel.getMarketName()) return
        viewModel.applyPositionConfig(positionType, leverage)
        refreshOrderInputs()
    }

    fun applyOrderType(orderType: Int) {
        viewModel.getTabType().value = if (orderType <= 1) orderType + 1 else orderType
        binding.ivOrderTypeArrow.rotation = 0f
    }

    fun setConfirmEnabled(confirm: Boolean) {
        confirmEnabled = confirm
        binding.tvCommit.isEnabled = confirm && tradeEnabled
    }

    /** Strips what the amount's precision doesn't allow; false when the text had to be cut. */
    fun isEditableValid(editable: Editable): Boolean {
        val text = editable.toString()
        val dot = text.indexOf('.')
        val scale = viewModel.amountPrecision
        if (dot >= 0 && text.length - dot - 1 > scale) {
            editable.delete(dot + (if (scale == 0) 0 else scale + 1), text.length)
            return false
        }
        return true
    }

    /** A price input changed: cut it to the price precision, then refresh what depends on it. */
    fun handleInputChanged(editable: Editable) {
        val text = editable.toString()
        val dot = text.indexOf('.')
        val scale = viewModel.pricePrec
        if (dot >= 0 && text.length - dot - 1 > scale) {
            editable.delete(dot + (if (scale == 0) 0 else scale + 1), text.length)
        }
        refreshOrderInputs()
    }

    /** Rounds an amount down to what the order takes: money precision by value, else the amount precision. */
    fun roundToPrecision(amount: String, inputAmount: String): String {
        val scale = if (viewModel.isOrderByValue) viewModel.moneyPrecision else viewModel.amountPrecision
        val value = amount.toBigDecimalOrZero().setScale(scale, RoundingMode.DOWN)
        return if (value.signum() == 0 && inputAmount.isEmpty()) "" else value.toPlainString()
    }

    fun enqueueAction(action: () -> Unit) {
        handler.post(action)
    }

    /** Shows the order's value (amount x price) as the estimate. */
    fun refreshTotalText() {
        val total = viewModel.calculateValue(currentQuantity, orderPrice)
        binding.tvAmountEstimation.text = total.toBigDecimalOrZero()
            .setScale(viewModel.moneyPrecision, RoundingMode.DOWN).toPlainString()
    }

    /** Refreshes the slider, the cost and the submit button from the inputs. */
    fun refreshOrderInputs() {
        val base = sliderBaseAmount.toBigDecimalOrZero()
        val amount = currentQuantity.toBigDecimalOrZero()
        val progress = if (base.signum() > 0) amount.divide(base, 4, RoundingMode.DOWN).toFloat().coerceIn(0f, 1f) else 0f
        binding.roundSeekbar.setProgress(progress)
        val leverage = (viewModel.positionMarginLive.value?.leverage ?: "1").toBigDecimalOrZero()
            .let { if (it.signum() <= 0) BigDecimal.ONE else it }
        val cost = viewModel.calculateValue(currentQuantity, orderPrice).toBigDecimalOrZero()
            .divide(leverage, viewModel.moneyPrecision, RoundingMode.UP)
        binding.tvEstCost.text = "${cost.toPlainString()} ${marketInfoFor.money.orEmpty()}"
        binding.tvCommit.isEnabled = confirmEnabled && tradeEnabled && amount.signum() > 0
        binding.tvCommit.text = context.getString(
            if (viewModel.isOrderSideBuy) com.quarenia.trade.play.R.string.buy_long
            else com.quarenia.trade.play.R.string.sell_short
        )
    }

    /** Writes the open amount (what the available margin opens at the order price) in the given unit. */
    fun setEstimatedValueFromText(unit: String) {
        lastEstimateUnit = unit
        binding.tvEstOpenContent.text = "$sliderBaseAmount $unit"
    }

    /** After a relogin or a position change the position and asset reload. */
    fun onPositionChanged() {
        viewModel.refreshPositions()
        viewModel.refreshAsset()
    }

    /** After the first order of this device a one-time tip points at the order list. */
    fun showFirstTradeTip() {
        viewModel.onOrderPlaced()
        if (KvStore.getBoolean(KEY_FIRST_TRADE_TIP, false)) return
        KvStore.putBoolean(KEY_FIRST_TRADE_TIP, true)
        ToastUtils2.showNotice(context.getString(com.quarenia.trade.play.R.string.order_placed_view_in_list))
    }

    fun setTradeButtonEnabled(enabled: Boolean) {
        tradeEnabled = enabled
        binding.tvCommit.isEnabled = enabled && confirmEnabled
    }

    /** Opens the transfer into the perpetual account (the AOP handler's entry). */
    fun transfer() {
        `transfer$$a21f2e9cacf9a5da1b33306144d99f57$$AndroidAOP`()
    }

    fun `transfer$$a21f2e9cacf9a5da1b33306144d99f57$$AndroidAOP`() {
        if (!UserSession.hasToken(context)) return
        AssetsTransferActivity.start(context, marketInfoFor.money ?: "USDT", 1)
    }

    /**
     * Checks the segment inputs, each refusal shown under its input: the highest price above the
     * lowest, 2 to 100 orders, and at least the market's least amount for each order.
     */
    private fun segmentChecked(): Boolean {
        val data = segmentInput
        val rangeOk = data.highestPrice.toBigDecimalOrZero() > data.lowestPrice.toBigDecimalOrZero() && data.lowestPrice.toBigDecimalOrZero().signum() > 0
        binding.tvHighestPriceWarning.text = context.getString(com.quarenia.trade.play.R.string.lowest_price_limit_in_highest_price)
        binding.tvHighestPriceWarning.visibility = if (rangeOk) View.GONE else View.VISIBLE
        val countOk = SegmentUtil.isOrderCountValid(data.orderCount)
        binding.orderCountWarning.text = context.getString(com.quarenia.trade.play.R.string.out_of_amount_limit_range, "2", "100")
        binding.orderCountWarning.visibility = if (countOk) View.GONE else View.VISIBLE
        val least = SegmentUtil.minTotalAmount(data.orderCount, marketInfoFor.amountMin ?: "0")
        val amountOk = !countOk || data.amount.toBigDecimalOrZero() >= least.toBigDecimalOrZero()
        binding.amountInput.inputLayout.error = if (amountOk) null
            else context.getString(com.quarenia.trade.play.R.string.perpetual_least_amount_error_tips, least, currencyUnit)
        return rangeOk && countOk && amountOk
    }

    /** Places the order of the selected tab. */
    private fun submit() {
        val market = viewModel.getMarketName()
        if (market.isNullOrEmpty()) return
        val amount = inputAmount
        if (amount.toBigDecimalOrZero().signum() <= 0) {
            binding.amountInput.inputLayout.error = context.getString(com.quarenia.trade.play.R.string.please_input_amount)
            return
        }
        binding.amountInput.inputLayout.error = null
        val side = viewModel.orderSide()
        val tpSl = if (binding.cbProfitLoss.isChecked) viewModel.getTpSl() else null
        val api = HttpRequestUtils.getApiService()
        val price = binding.delegationPriceInput.input.text?.toString().orEmpty()
        val trigger = binding.triggerPriceInput.inputText.text?.toString().orEmpty()
        val call: Observable<HttpResult<Void>>
        val observer: com.quarenia.trade.base.server.http.ContextObserver<HttpResult<Void?>>
        when (viewModel.getTabType().value ?: 1) {
            2 -> {
                call = api.placePerpetualMarketOrder(PerpetualMarketOrderBody(market, side, amount, tpSl))
                observer = OrderAreaResetCallback(this, context)
            }
            4 -> {
                if (trigger.isEmpty()) return
                val stopType = viewModel.getPricePrecisionLive().value ?: 1
                call = if (viewModel.isConditionalTwo) {
                    api.placePerpetualPlanMarketOrder(PerpetualPlanMarketOrderBody(market, side, amount, stopType, trigger, tpSl))
                } else {
                    if (price.isEmpty()) return
                    api.placePerpetualPlanLimitOrder(
                        PerpetualPlanLimitOrderBody(market, side, price, amount,
                            viewModel.getEffectiveTypeLive().value ?: 1, stopType, trigger, tpSl)
                    )
                }
                observer = OrderAreaNotificationBindingCallback(this, context)
            }
            5 -> {
                if (!segmentChecked()) return
                val data = segmentInput
                call = api.submitPerpetualSegmentOrder(SegmentOrderBody(data.lowestPrice, data.highestPrice, data.orderCount,
                    amount, market, SegmentUtil.allocationTypeParam(viewModel.allocationType()), side))
                observer = OrderAreaNotificationClearCallback(this, context)
            }
            else -> {
                if (price.isEmpty()) return
                val body = PerpetualLimitOrderBody(market, side, price, amount, viewModel.getEffectiveTypeLive().value ?: 1)
                call = api.placePerpetualLimitOrder(body)
                observer = OrderAreaNotificationClearCallback(this, context)
            }
        }
        fragment.showProgress()
        @Suppress("UNCHECKED_CAST")
        HttpRequestUtils.subscribeUntilDestroyView(fragment, call as Observable<HttpResult<Void?>>, observer)
    }

    private fun String?.toBigDecimalOrZero(): BigDecimal =
        this?.trim()?.takeIf { it.isNotEmpty() }?.toBigDecimalOrNull() ?: BigDecimal.ZERO

    companion object {
        private const val KEY_FIRST_TRADE_TIP = "perpetual_first_trade_tip_shown"
    }
}

/**
 * Shared state of the order-area watchers: whether a change came from code, the last stepped
 * texts, and what each input change feeds.
 */
internal class OrderInputValidator {
    private var textChanging = false
    private var userEditing = false
    var lastPriceText: String = ""
        private set
    var lastAmountText: String = ""
        private set
    var amountCallback: (String) -> Unit = {}
    var decimalCallback: (String) -> Unit = {}
    var priceCallback: (String) -> Unit = {}

    val isTextChanging: Boolean get() = textChanging
    val isUserEditing: Boolean get() = userEditing

    fun setTextChanging(changing: Boolean) {
        textChanging = changing
    }

    fun setUserEditing(editing: Boolean) {
        userEditing = editing
    }

    fun setLastPriceText(text: String) {
        lastPriceText = text
    }

    fun setLastAmountText(text: String) {
        lastAmountText = text
    }
}

/** Owns the amount input's watcher, so code can write the amount without re-running it. */
internal class AmountInputHelper(controller: PerpetualOrderAreaController) {
    private val validator = OrderInputValidator()
    val textWatcher: TextWatcher = OrderAreaQuantityWatcher(controller, validator).also {
        validator.decimalCallback = {
            controller.refreshOrderInputs()
            controller.setEstimatedValueFromText(controller.currencyUnit)
        }
    }
}

/** Shows the inputs each order tab takes (1 limit, 2 market, 4 conditional, 5 segment). */
internal class MarketOrderHandler(private val controller: PerpetualOrderAreaController) {
    fun onTabChanged(tab: Int) {
        val binding = controller.binding
        PerpetualOrderAreaViews.hideOrderArea(binding)
        ViewUtils2.showViews(binding.llAmount, binding.ivAmountArrow, binding.roundSeekbar, binding.cbProfitLoss)
        when (tab) {
            2 -> ViewUtils2.showViews(binding.tvMarketBestPrice)
            4 -> ViewUtils2.showViews(binding.triggerPriceInput.root, binding.ivTriggerPriceType, binding.delegationPriceInput.root)
            5 -> ViewUtils2.showViews(binding.lowestPriceInput.root, binding.highestPriceInput.root, binding.orderCountInput.root,
                binding.allocationTypeContent.root, binding.tvOrderDetail)
            else -> ViewUtils2.showViews(binding.delegationPriceInput.root)
        }
        binding.tvOrderType.setText(when (tab) {
            2 -> com.quarenia.trade.play.R.string.trade_type_market
            4 -> com.quarenia.trade.play.R.string.trade_type_plan
            5 -> com.quarenia.trade.play.R.string.trade_type_segment
            else -> com.quarenia.trade.play.R.string.trade_type_limit
        })
        controller.refreshOrderInputs()
    }
}

package com.quarenia.trade.modules.perpetual.transaction.controller

import android.content.Context
import android.text.Editable
import android.view.View
import com.quarenia.trade.base.adapter.TextWatcherAdapter
import com.quarenia.trade.base.component.fragment.BaseRefreshFragment
import com.quarenia.trade.base.server.http.ContextObserver
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.databinding.IncludePerpetualOrderAreaV2Binding
import com.quarenia.trade.model.perpetual.PerpetualLimitOrderBodyV2
import com.quarenia.trade.model.perpetual.PerpetualMarketInfo
import com.quarenia.trade.model.perpetual.PerpetualMarketOrderBodyV2
import com.quarenia.trade.model.perpetual.PerpetualPlanLimitOrderBodyV2
import com.quarenia.trade.model.perpetual.PerpetualPlanMarketOrderBodyV2
import com.quarenia.trade.model.perpetual.PerpetualTpSlData
import com.quarenia.trade.modules.perpetual.transaction.viewmodel.PerpetualTransactionViewModel
import com.quarenia.trade.modules.perpetualdemotrading.dialog.DemoTradingReceiveDialog
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.UserSession
import com.quarenia.uicommon.utils.toast.ToastUtils2
import io.reactivex.Observable
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * The order-entry area of the demo trading screen: buy (long) and sell (short) buttons side by
 * side, price, amount and trigger inputs, the slider, leverage and take-profit/stop-loss; orders go
 * to the demo trading order endpoints for the selected tab (1 limit, 2 market, 4 conditional).
 */
class PerpetualOrderAreaV2Controller(
    val fragment: BaseRefreshFragment,
    val binding: IncludePerpetualOrderAreaV2Binding,
    val viewModel: PerpetualTransactionViewModel
) {

    val context: Context get() = fragment.requireContext()

    private var orderAreaHeight = 0
    private var leverageText = ""
    private var pendingTpSl: PerpetualTpSlData? = null
    private val hiddenTips = mutableSetOf<String>()

    private val marketInfo: PerpetualMarketInfo
        get() = viewModel.marketInfoSource.value ?: PerpetualMarketInfo()

    private val amountText: String
        get() = binding.amountInput.etEdit.text?.toString().orEmpty()

    private val priceText: String
        get() = binding.delegationPriceInput.etText.text?.toString().orEmpty()

    private val triggerText: String
        get() = binding.triggerPriceInput.etText.text?.toString().orEmpty()

    init {
        val refresh = object : TextWatcherAdapter() {
            override fun afterTextChanged(editable: Editable) {
                if (editable.startsWith(".")) editable.delete(0, 1)
                refreshEstimates()
            }
        }
        binding.amountInput.etEdit.addTextChangedListener(refresh)
        binding.delegationPriceInput.etText.addTextChangedListener(refresh)
        binding.triggerPriceInput.etText.addTextChangedListener(refresh)
        binding.roundSeekbar.setOnProgressChangeListener { _, _, ratio, fromUser ->
            if (fromUser) applySliderRatio(ratio)
        }
        binding.tvCommitBuy.setOnClickListener { submit(true) }
        binding.tvCommitSell.setOnClickListener { submit(false) }
        binding.tvAvailableAssetsContent.setOnClickListener { transfer() }
        viewModel.getTabType().observe(fragment.viewLifecycleOwner) { onTabChanged(it ?: 1) }
        viewModel.getAvailableLive().observe(fragment.viewLifecycleOwner) { available ->
            binding.tvAvailableAssetsContent.text = "${available ?: "0"} ${marketInfo.money.orEmpty()}"
            refreshEstimates()
        }
    }

    /** Take-profit/stop-loss confirmed in the advanced panel: kept for the next order and shown. */
    fun onOrderInput(takeProfitInput: String, stopLossInput: String, takeProfitType: Int, stopLossType: Int) {
        pendingTpSl = PerpetualTpSlData(stopLossType, stopLossInput, takeProfitType, takeProfitInput)
        viewModel.setTpSlData(pendingTpSl)
        binding.cbProfitLoss.isChecked = takeProfitInput.isNotEmpty() || stopLossInput.isNotEmpty()
        binding.etTakeProfitText.setText(takeProfitInput)
        binding.etStopLossText.setText(stopLossInput)
    }

    /** The segment confirmation was accepted: the order goes out on the side it was asked for. */
    fun onSubmitRequested(isAsk1: Boolean) {
        submit(!isAsk1)
    }

    /** One-way/two-way position mode changed: the inputs and estimates start over. */
    fun onPositionModeChanged() {
        binding.amountInput.etEdit.setText("")
        viewModel.refreshPositions()
        refreshEstimates()
    }

    fun updateOrderAreaHeight(value: Int?) {
        orderAreaHeight = value ?: 0
        binding.clOrderArea.minimumHeight = orderAreaHeight
    }

    fun getOrderAreaHeight(): Int = if (binding.clOrderArea.height > 0) binding.clOrderArea.height else orderAreaHeight

    /** A price picked in the order book fills the price input of the limit and conditional tabs. */
    fun updatePresenterText(price: String?) {
        if (price.isNullOrEmpty() || viewModel.isTabAll) return
        if (viewModel.getTabType().value == 4) {
            binding.triggerPriceInput.etText.setText(price)
        } else {
            binding.delegationPriceInput.etText.setText(price)
        }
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
        leverageText = "${realLeverage}X"
        binding.tvLeverage.text = if (riskLevel.isEmpty()) leverageText else "$leverageText $riskLevel"
        refreshEstimates()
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

    private fun onTabChanged(tab: Int) {
        binding.delegationPriceInput.root.visibility = if (tab == 2 || tab == 5) View.GONE else View.VISIBLE
        binding.tvMarketBestPrice.visibility = if (tab == 2) View.VISIBLE else View.GONE
        binding.triggerPriceInput.root.visibility = if (tab == 4) View.VISIBLE else View.GONE
        refreshEstimates()
    }

    private fun leverage(): BigDecimal {
        val value = leverageText.removeSuffix("X").toBigDecimalOrNull()
            ?: viewModel.positionMarginLive.value?.leverage?.toBigDecimalOrNull()
        return if (value == null || value.signum() <= 0) BigDecimal.ONE else value
    }

    private fun valuationPrice(): String =
        if (viewModel.isTabLimit && priceText.isNotEmpty()) priceText else viewModel.lastPriceLive.value.orEmpty()

    private fun applySliderRatio(ratio: Float) {
        val available = viewModel.availableTrimmed.toBigDecimalOrNull() ?: return
        val price = valuationPrice().toBigDecimalOrNull() ?: return
        if (available.signum() <= 0 || price.signum() <= 0) return
        val amount = available.multiply(leverage()).multiply(BigDecimal(ratio.toString()))
            .divide(price, viewModel.stockPrec, RoundingMode.DOWN)
        binding.amountInput.etEdit.setText(amount.stripTrailingZeros().toPlainString())
    }

    /** Cost (value / leverage) of the typed amount on both sides, and the buttons' state. */
    private fun refreshEstimates() {
        val value = viewModel.calculateValue(amountText, valuationPrice()).toBigDecimalOrNull() ?: BigDecimal.ZERO
        val cost = value.divide(leverage(), viewModel.moneyPrecision, RoundingMode.UP).toPlainString()
        val unit = marketInfo.money.orEmpty()
        binding.tvBuyEstCost.text = "$cost $unit"
        binding.tvSellEstCost.text = "$cost $unit"
        val hasAmount = (amountText.toBigDecimalOrNull() ?: BigDecimal.ZERO).signum() > 0
        binding.tvCommitBuy.isEnabled = hasAmount
        binding.tvCommitSell.isEnabled = hasAmount
    }

    private fun submit(isBuy: Boolean) {
        val market = viewModel.getMarketName()
        if (market.isNullOrEmpty()) return
        if ((amountText.toBigDecimalOrNull() ?: BigDecimal.ZERO).signum() <= 0) {
            binding.amountInput.inputLayout.error = context.getString(com.quarenia.trade.play.R.string.please_input_amount)
            return
        }
        binding.amountInput.inputLayout.error = null
        val side = if (isBuy) "2" else "1"
        val tpSl = if (binding.cbProfitLoss.isChecked) (pendingTpSl ?: viewModel.getTpSl()) else null
        val api = HttpRequestUtils.getApiService()
        val effectType = viewModel.getEffectiveTypeLive().value ?: 1
        val call: Observable<HttpResult<Void>> = when (viewModel.getTabType().value ?: 1) {
            2 -> api.placePerpetualDemoTradingMarketOrder(
                PerpetualMarketOrderBodyV2(market, side, amountText, stopLossTakeProfit = tpSl)
            )
            4 -> {
                if (triggerText.isEmpty()) return
                val stopType = viewModel.getPricePrecisionLive().value ?: 1
                if (viewModel.isConditionalTwo || priceText.isEmpty()) {
                    api.placePerpetualDemoTradingPlanMarketOrder(
                        PerpetualPlanMarketOrderBodyV2(market, side, amountText, stopType, triggerText, stopLossTakeProfit = tpSl)
                    )
                } else {
                    api.placePerpetualDemoTradingPlanLimitOrder(
                        PerpetualPlanLimitOrderBodyV2(market, side, priceText, amountText, effectType, stopType, triggerText, stopLossTakeProfit = tpSl)
                    )
                }
            }
            else -> {
                if (priceText.isEmpty()) return
                api.placePerpetualDemoTradingLimitOrder(
                    PerpetualLimitOrderBodyV2(market, side, priceText, amountText, effectType, stopLossTakeProfit = tpSl)
                )
            }
        }
        fragment.showProgress()
        HttpRequestUtils.subscribeUntilDestroyView(fragment, call, object : ContextObserver<HttpResult<Void>>(context) {
            override fun onFinish() {
                fragment.dismissProgress()
            }

            override fun onSuccess(result: HttpResult<Void>) {
                ToastUtils2.showNotice(result.message)
                binding.amountInput.etEdit.setText("")
                viewModel.onOrderPlaced()
            }
        })
    }
}

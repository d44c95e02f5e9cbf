/*
 * Drives the segment (price-range) order form of the perpetual order area: a SegmentInputOperator
 * writes each edited field into the view model's input data and runs the matching field checks,
 * and debounced view-model observers call refreshAll. refreshAll loads the list of sub-orders,
 * from the shared subOrderListCache or the server, turns it into buy and sell cost texts, and then
 * updates the minimum-amount error, the sub-order link and the average-price label. Submitting
 * passes through validate, checkMargin and checkMaxClose, then the optional confirm dialog and
 * placeOrder, which may ask once more before submitOrder sends the live or demo request. setupView
 * must run first, because it binds the operator and registers the observers, and onDestroy undoes
 * both and disposes the pending load.
 */
package com.quarenia.trade.modules.perpetual.transaction.controller.orderarea.presenter

import android.annotation.SuppressLint
import android.content.Intent
import android.view.View
import androidx.lifecycle.Observer
import com.quarenia.trade.base.server.http.ContextObserver
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.databinding.IncludePerpetualOrderAreaV2Binding
import com.quarenia.trade.model.assets.invest.LiveDataObserverRegistry
import com.quarenia.trade.model.perpetual.PerpetualDepthData
import com.quarenia.trade.model.segment.SegmentInputData
import com.quarenia.trade.model.segment.SegmentOrderBody
import com.quarenia.trade.model.segment.SegmentOrderBodyV2
import com.quarenia.trade.model.segment.SegmentSubOrderDetailItem
import com.quarenia.trade.modules.exchange.dialogfragment.AllocationTypeSelectDialog
import com.quarenia.trade.modules.exchange.segment.PerpetualSegmentSubOrderModel
import com.quarenia.trade.modules.exchange.segment.SegmentSubOrderDetailDialogFragment
import com.quarenia.trade.modules.exchange.segment.dialog.SegmentConfirmDialogFragment
import com.quarenia.trade.modules.perpetual.transaction.controller.orderarea.OrderAreaHost
import com.quarenia.trade.modules.perpetual.transaction.controller.orderarea.OrderAreaVisibility
import com.quarenia.trade.modules.perpetual.transaction.controller.orderarea.operator.SegmentInputOperator
import com.quarenia.trade.modules.setting.transaction.PerpetualOrderSettingsActivity
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.ArrowRotateAnimator
import com.quarenia.trade.utils.Debouncer
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.MetricsUtil
import com.quarenia.trade.utils.PerpetualAmountUnitSettings
import com.quarenia.trade.utils.SegmentSubOrderListCache
import com.quarenia.trade.utils.SegmentUtil
import com.quarenia.trade.utils.UserSession
import com.quarenia.trade.utils.ViewUtils2
import com.quarenia.trade.utils.extensions.formatIfValid
import com.quarenia.trade.utils.extensions.subscribeWithLifecycle
import com.quarenia.trade.widget.dialog.FunctionReminderDialog
import com.quarenia.uicommon.component.dialog.MessageDialog
import com.quarenia.uicommon.extension.add2
import com.quarenia.uicommon.extension.isGreaterThan
import com.quarenia.uicommon.extension.isLessOrEqual
import com.quarenia.uicommon.extension.isLessThan
import com.quarenia.uicommon.extension.isNegative
import com.quarenia.uicommon.extension.isPositive
import com.quarenia.uicommon.extension.isZero
import com.quarenia.uicommon.extension.roundDown
import com.quarenia.uicommon.extension.stripTrailingZeros
import com.quarenia.uicommon.utils.toast.ToastUtils2
import io.reactivex.Observable
import io.reactivex.disposables.Disposable

/**
 * Silences the lint warning about unused Rx return values, such as the one from
 * HttpRequestUtils.subscribe in submitOrder.
 */
@SuppressLint("CheckResult")
class SegmentOrderPresenter(areaController: OrderAreaHost) : OrderPresenter(areaController) {

    /**
     * Every callback first stores the new value in the view model's input data and only then runs
     * checks, because the checks read that data back. Count and amount changes clear the input
     * error before checkMinAmount, so an old minimum-amount message goes away once the value is
     * valid again.
     */
    private val orderOperator = SegmentInputOperator(
        orderArea = areaController,
        onLowestChanged = { price ->
            areaController.viewModel.updateInputData { it.lowestPrice = price }
            checkPriceRange()
        },
        onHighestChanged = { price ->
            areaController.viewModel.updateInputData { it.highestPrice = price }
            checkPriceRange()
        },
        onOrderCountChanged = { count ->
            areaController.viewModel.updateInputData { it.orderCount = count }
            checkOrderCount()
            areaController.clearInputError()
            checkMinAmount()
        },
        onAmountChanged = { amount ->
            areaController.viewModel.updateInputData { it.amount = amount }
            areaController.clearInputError()
            checkMinAmount()
        }
    )

    /**
     * Holds the current sub-order load. setCloseCallback disposes it before starting a new one and
     * onDestroy disposes it, so a slower earlier load cannot overwrite the cost texts of a later
     * one.
     */
    private var subscription: Disposable? = null
    /**
     * Observers are registered through this registry so that onDestroy can remove all of them with
     * one removeAll call.
     */
    private val observerRegistry = LiveDataObserverRegistry(areaController.baseFragment)
    /**
     * Each observed source has its own debouncer, and onDestroy cancels all three so no queued
     * refresh runs after teardown.
     */
    private val inputDebouncer = Debouncer()
    private val textDebouncer = Debouncer()
    private val depthDebouncer = Debouncer()
    /**
     * Holds the last fetched sub-order list with the allocation type and input data it was fetched
     * for. It stays null until the first fetch, loadSubOrders reuses it while isValidFor matches,
     * and checkMaxClose sums its amounts.
     */
    private var subOrderListCache: SegmentSubOrderListCache? = null

    // ── Confirm dialog ──

    private fun showOrderConfirm() {
        // order type 3 is demo trading
        val isDemo = areaController.orderType == 3
        // Demo and live trading have separate confirm settings. When the setting is on, the dialog
        // shows the side's cost rounded down to 8 decimals with trailing zeros stripped, e.g.
        // "12.3456789012" becomes "12.34567890" and then "12.3456789", and receives !isSell as its
        // buy flag. When it is off, placeOrder runs at once.
        if (if (isDemo) UserSession.isDemoSegmentConfirmEnabled() else UserSession.isSegmentConfirmEnabled()) {
            val isSell = areaController.viewModel.isSell()
            val title = if (isSell) areaController.sellCostText() else areaController.buyCostText()
            SegmentConfirmDialogFragment.showPerpetualConfirm(
                areaController.baseFragment.childFragmentManager, !isSell, title.roundDown(8).stripTrailingZeros(),
                areaController.strategy.isReduceOnly, areaController.strategy.isClosing
            )
        } else {
            placeOrder()
        }
    }

    // ── API ──

    private fun submitOrder() {
        areaController.baseFragment.dismissProgress()
        // Sends the body built by buildSubmitRequest. The observer is tied to the controller's
        // context for relogin, finish and success handling.
        HttpRequestUtils.subscribe(
            areaController.baseFragment,
            buildSubmitRequest(),
            object : ContextObserver<HttpResult<Void>>(areaController.context) {
                override fun onRelogin() {
                    areaController.showLoginDialog()
                }

                override fun onFinish() {
                    areaController.baseFragment.dismissProgress()
                }

                // After a successful order it clears the six input fields and the view model's
                // input data, records the allocation type in metrics, and clears the loading
                // state.
                override fun onSuccess(result: HttpResult<Void>) {
                    ToastUtils2.show(result.message)
                    areaController.binding.let { b ->
                        b.lowestPriceInput.etText.setText("")
                        b.highestPriceInput.etText.setText("")
                        b.orderCountInput.etEdit.setText("")
                        b.amountInput.etEdit.setText("")
                        b.etTakeProfitText.setText("")
                        b.etStopLossText.setText("")
                    }
                    areaController.viewModel.clearInputData()
                    reportTradeType(areaController.viewModel.allocationType())
                    // Only live orders show the notification reminder. showOnce takes a preference
                    // key, and its button opens the order settings screen.
                    if (areaController.orderType != 3) {
                        FunctionReminderDialog.showOnce(
                            areaController.context,
                            "function_reminder_trade_notification_showed",
                            areaController.stringResource(R.string.transaction_notification),
                            areaController.stringResource(R.string.transaction_notification_description),
                            "anim_perpetual_transaction_notification.json",
                            areaController.stringResource(R.string.go_to_turn_on)
                        ) {
                            areaController.context.startActivity(
                                Intent(areaController.context, PerpetualOrderSettingsActivity::class.java)
                            )
                        }
                    }
                    areaController.dismissLoading()
                }
            }
        )
    }

    // ── Helpers ──

    private fun refreshAll() = setCloseCallback {
        checkMinAmount()
        updateWarningVisibility()
        updateOrderCount()
    }

    /**
     * Despite its name, it sets the average-price label: the formatted price range for the current
     * allocation type, or null when the formatted text is empty.
     */
    private fun updateOrderCount() {
        val type = areaController.viewModel.allocationType()
        val input = areaController.viewModel.segmentInputData()
        val c = SegmentUtil.formatPriceRange(type, input)
        areaController.viewModel.setAveragePrice(if (c.length == 0) null else c)
    }

    /**
     * Builds the detail model from the current allocation type and input data, with order type 1
     * when orderType is null, plus the market's name, unit, currency and currency precision.
     */
    private fun showSubOrderDetail() {
        val model = PerpetualSegmentSubOrderModel(
            areaController.viewModel.allocationType(),
            areaController.orderType ?: 1,
            areaController.viewModel.segmentInputData(),
            areaController.marketInfo.name,
            areaController.unitText,
            areaController.marketInfo.money,
            areaController.marketInfo.moneyPrec
        )
        SegmentSubOrderDetailDialogFragment.showSubOrder(areaController.baseFragment.childFragmentManager, model)
    }

    /**
     * The sub-order detail link is visible only when input data is present and all four controller
     * flags are false. Otherwise it is INVISIBLE, which keeps its layout space.
     */
    private fun updateWarningVisibility() {
        areaController.binding.tvSubOrderDetail.visibility =
            if (areaController.viewModel.segmentInputData().isHasInputData()
                && !areaController.isPositionOpen
                && !areaController.isLoggedIn
                && !areaController.isSliderEnabled
                && !areaController.isFutureEnabled
            ) View.VISIBLE else View.INVISIBLE
    }

    /**
     * Returns null for a null or empty list, or when the formatted price range is empty or not
     * positive; the caller then uses "0". Otherwise it adds calculateVolume(amount, price) over
     * all orders, starting from "0" (volumes 1.5 and 2.5 give 4.0). It formats that sum for the
     * side, replaces a negative result with "0", and passes it with the range total to
     * calculateCostText.
     */
    private fun computeSubOrderTotal(orders: List<SegmentSubOrderDetailItem>?, isBuy: Boolean): String? {
        if (orders.isNullOrEmpty()) return null
        val totalAmount = SegmentUtil.formatPriceRange(
            areaController.viewModel.allocationType(),
            areaController.viewModel.segmentInputData()
        )
        if (totalAmount.isEmpty() || !totalAmount.isPositive()) return null
        var sum = "0"
        orders.forEach { sum = sum.add2(areaController.viewModel.calculateVolume(it.amount, it.price)) }
        val input = areaController.formatAmount(isBuy, sum)
        return areaController.calculateCostText(if (input.isNegative()) "0" else input, totalAmount, isBuy)
    }

    /**
     * An empty amount is skipped, so an empty field shows no error. The minimum depends on the
     * order count and symbol; with a minimum of 10, an amount of 5 shows the error with 10 and the
     * unit. This method only sets the error and never clears it, which is why callers clear it
     * first.
     */
    private fun checkMinAmount() {
        areaController.viewModel.segmentInputData().let { data ->
            if (data.amount.isEmpty()) return
            val least = SegmentUtil.minTotalAmount(data.orderCount, areaController.symbol)
            if (data.amount.isLessThan(least))
                areaController.setTakeProfitInput(
                    areaController.stringResource(
                        R.string.perpetual_least_amount_error_tips, least, areaController.unitText
                    )
                )
        }
    }

    /**
     * Always passes for closing orders and logged-out users. After that the first failing check
     * sets its message and returns false: margin empty or not positive, amount above a positive
     * positionMaxValue, then the side's cost above the available balance. A positionMaxValue of
     * zero or less turns off the maximum-amount check.
     */
    private fun checkMargin(): Boolean {
        val inputData = areaController.viewModel.segmentInputData()
        if (areaController.strategy.isClosing || !UserSession.isLogin()) return true

        val availableMargin = areaController.viewModel.availableMargin().value
        if (availableMargin.isNullOrEmpty() || !availableMargin.isPositive()) {
            areaController.setTakeProfitInput(areaController.stringResource(R.string.perpetual_margin_not_enough))
            return false
        }
        if (areaController.positionMaxValue.isPositive() && inputData.amount.isGreaterThan(areaController.positionMaxValue)) {
            areaController.setTakeProfitInput(
                areaController.stringResource(
                    R.string.perpetual_most_amount_error_tips, areaController.positionMaxValue, areaController.unitText
                )
            )
            return false
        }
        val totalCost =
            if (areaController.viewModel.isSell()) areaController.sellCostText() else areaController.buyCostText()
        if (totalCost.isPositive() && totalCost.isGreaterThan(areaController.viewModel.availableBalance())) {
            areaController.setTakeProfitInput(areaController.stringResource(R.string.perpetual_margin_not_enough))
            return false
        }
        return true
    }

    /**
     * Applies only to closing orders. It fails when the closable amount is not positive (the
     * message shows 0), when the amount entered is above it, or when the cached sub-order amounts
     * add up to more. For example, a closable amount of 10 and sub-orders of 4, 4 and 3 (total 11)
     * fail.
     */
    private fun checkMaxClose(): Boolean {
        val strategy = areaController.strategy
        if (!strategy.isClosing) return true

        val inputData = areaController.viewModel.segmentInputData()
        val total = strategy.getAvailableAmount()
        if (!total.isPositive()) {
            areaController.setTakeProfitInput(
                areaController.stringResource(R.string.perpetual_max_close_amount_tips, "0", areaController.unitText)
            )
            return false
        }
        if (inputData.amount.isGreaterThan(total)) {
            areaController.setTakeProfitInput(
                areaController.stringResource(R.string.perpetual_max_close_amount_tips, total, areaController.unitText)
            )
            return false
        }
        // Reads the last cached list as it is, without checking isValidFor against the current
        // input.
        val subOrders = subOrderListCache?.getSubOrderList()
        if (!subOrders.isNullOrEmpty()) {
            var subOrderTotal = "0"
            subOrders.forEach { subOrderTotal = subOrderTotal.add2(it.amount) }
            if (subOrderTotal.isGreaterThan(total)) {
                areaController.setTakeProfitInput(
                    areaController.stringResource(R.string.segment_sub_order_exceed_close_amount)
                )
                return false
            }
        }
        return true
    }

    /**
     * Both an empty count and a valid count call requestFocus. Only a count that SegmentUtil
     * rejects sets the field error, and the message shows 2 and 100 as the limits.
     */
    private fun checkOrderCount() {
        val input = areaController.viewModel.segmentInputData()
        if (input.orderCount.isEmpty()) {
            areaController.requestFocus()
        } else if (!SegmentUtil.isOrderCountValid(input.orderCount)) {
            areaController.setOrderCountError(
                areaController.stringResource(R.string.out_of_amount_limit_range, "2", "100")
            )
        } else {
            areaController.requestFocus()
        }
    }

    /**
     * With both prices present, it updates the slider and resets inputs, then clears the slider
     * label when the lowest price is zero, or shows the range error when highest ≤ lowest (e.g.
     * lowest 100 and highest 90). With one price present, only the step for that side runs:
     * updateSlider for the lowest price, resetInputs for the highest.
     */
    private fun checkPriceRange() {
        val input = areaController.viewModel.segmentInputData()
        if (input.lowestPrice.isNotEmpty() && input.highestPrice.isNotEmpty()) {
            areaController.updateSlider()
            areaController.resetInputs()
            if (input.lowestPrice.isZero()) {
                areaController.setSliderLabel(null)
            } else if (input.highestPrice.isLessOrEqual(input.lowestPrice)) {
                areaController.setPriceInput(areaController.stringResource(R.string.lowest_price_limit_in_highest_price))
            }
        } else {
            if (input.lowestPrice.isNotEmpty()) areaController.updateSlider()
            if (input.highestPrice.isNotEmpty()) areaController.resetInputs()
        }
    }

    /**
     * Order type 3 selects the demo-trading endpoint and any other type the live endpoint. Both
     * receive the same range, count, amount, market name and allocation parameter.
     */
    private fun fetchSubOrders(marketType: Int, data: SegmentInputData): Observable<List<SegmentSubOrderDetailItem>> {
        val api = HttpRequestUtils.getApiService()
        val rate = SegmentUtil.allocationTypeParam(marketType)
        val rawResp = if (areaController.orderType != 3) {
            api.fetchPerpetualSegmentSubOrderList(
                data.lowestPrice, data.highestPrice, data.orderCount, data.amount,
                areaController.marketInfo.name, rate
            )
        } else {
            api.fetchPerpetualDemoTradingSegmentSubOrderList(
                data.lowestPrice, data.highestPrice, data.orderCount, data.amount,
                areaController.marketInfo.name, rate
            )
        }
        // a response without a list fails the stream
        return rawResp.map { result ->
            result.data?.orders!!
        }
    }

    /**
     * Works on a copy() of the input data and uses it both for the request and as the cache key.
     * Incomplete input, an invalid count, highest ≤ lowest, or an amount below the minimum give an
     * empty list without any request.
     */
    private fun loadSubOrders(): Observable<List<SegmentSubOrderDetailItem>> {
        val data = areaController.viewModel.segmentInputData().copy()
        val least = SegmentUtil.minTotalAmount(data.orderCount, areaController.symbol)
        return if (!data.isHasInputData()
            || !SegmentUtil.isOrderCountValid(data.orderCount)
            || data.highestPrice.isLessOrEqual(data.lowestPrice)
            || data.amount.isLessThan(least)
        ) {
            Observable.just(emptyList())
        } else {
            val marketType = areaController.viewModel.allocationType()
            val cache = subOrderListCache
            if (cache != null && cache.isValidFor(marketType, data)) {
                Observable.just(cache.getSubOrderList() ?: emptyList())
            } else {
                // onErrorReturn comes before doOnNext, so a failed fetch still stores an empty
                // list in the cache for those inputs.
                fetchSubOrders(marketType, data)
                    .onErrorReturn { emptyList() }
                    .doOnNext { orders ->
                        subOrderListCache = SegmentSubOrderListCache(marketType, data, orders)
                    }
            }
        }
    }

    /**
     * The sent amount is calculateVolume(input amount, availableAmount) rounded down to amount
     * precision. Rounding down keeps the sent amount from exceeding what was entered.
     */
    private fun buildSubmitRequest(): Observable<HttpResult<Void>> {
        val data = areaController.viewModel.segmentInputData()
        val estimate = data.amount
        val amount = areaController.viewModel.calculateVolume(estimate, areaController.availableAmount)
            .roundDown(areaController.viewModel.amountPrecision)
        // tp is the current order-side value, or an empty string when the LiveData has none. It is
        // sent as is in both bodies.
        val rate = SegmentUtil.allocationTypeParam(areaController.viewModel.allocationType())
        val tp = areaController.viewModel.orderSideLive.value.orEmpty()
        return if (areaController.orderType != 3) {
            val body = SegmentOrderBody(
                data.lowestPrice, data.highestPrice, data.orderCount, amount,
                areaController.viewModel.marketName, rate, tp
            )
            HttpRequestUtils.getApiService().submitPerpetualSegmentOrder(body)
        } else {
            // Only the demo body carries the strategy's side label, and it sets reduceOnly to true
            // for closing orders.
            val profitLossData = areaController.strategy.getSideLabel(tp)
            val isReduceOnly = areaController.strategy.isClosing
            val body = SegmentOrderBodyV2(
                data.lowestPrice, data.highestPrice, data.orderCount, amount,
                areaController.viewModel.marketName, rate, tp, profitLossData
            ).also { b -> if (isReduceOnly) b.reduceOnly = true }
            HttpRequestUtils.getApiService().submitPerpetualDemoTradingSegmentOrder(body)
        }
    }

    // ── OrderPresenter overrides ──

    override fun setupView() {
        // Hides every view of the shared order area, then shows only the segment inputs and value
        // labels. The sub-order link stays invisible until updateWarningVisibility decides. The
        // operator is bound here, and the observers are registered last.
        areaController.binding.apply {
            OrderAreaVisibility.hideViews(this)
            ViewUtils2.show(
                lowestPriceInput.root, highestPriceInput.root,
                orderCountInput.root, allocationTypeContent.root, llAmount,
                tvSegmentValue, tvSegmentValueSecondary
            )
            tvSubOrderDetail.visibility = View.INVISIBLE
            areaController.setLoading(true)
            cbProfitLoss.isChecked = false
            orderOperator.bind()
            tvOrderType.setText(R.string.trade_type_segment)
            areaController.viewModel.updateInputData { it.pricePrecision = areaController.viewModel.pricePrecision() }
            // Both branches store the current amount-unit mode in PerpetualAmountUnitSettings and
            // set the same mode on the view model again. The second flag is true for the coin
            // unit.
            if (areaController.viewModel.isAmountUnitByCoin()) {
                PerpetualAmountUnitSettings.update(true, true)
                areaController.viewModel.setAmountUnitByCoin(true)
            } else {
                PerpetualAmountUnitSettings.update(true, false)
                areaController.viewModel.setAmountUnitByValue(true)
            }
            // The arrow rotates up when the picker opens and, through restoreSliderLabel, back
            // down when it is dismissed. A selection goes to updateAllocationType.
            allocationTypeContent.tvAllocationType.setOnClickListener {
                ArrowRotateAnimator.rotateArrowUp(allocationTypeContent.ivArrow)
                AllocationTypeSelectDialog.newInstance(areaController.viewModel.allocationType())
                    .setOnSelectedListener { updateAllocationType(it) }
                    .setOnDismissListener { restoreSliderLabel(this) }
                    .show(areaController.baseFragment.childFragmentManager, "ExchangeAllocationTypeSelectDialogFragment")
            }
            tvSubOrderDetail.setOnClickListener { showSubOrderDetail() }
        }
        observeViewModel()
    }

    /**
     * isSlider is ignored. The take-profit/stop-loss and effective-time views stay hidden in
     * either mode, and loading is set again.
     */
    override fun onPriceModeChanged(isSlider: Boolean) {
        areaController.binding.let { b ->
            b.cbProfitLoss.visibility = View.GONE
            b.llTakeProfit.visibility = View.GONE
            b.llStopLoss.visibility = View.GONE
            b.tvEffectiveTimeType.visibility = View.GONE
        }
        areaController.setLoading(true)
    }

    /**
     * Checks run in order and stop at the first failure, which has already set its own message.
     * Only input that passes all three reaches the confirm step.
     */
    override fun submit() {
        if (!orderOperator.validate()) return
        if (checkMargin().not()) return
        if (checkMaxClose().not()) return
        showOrderConfirm()
    }

    /**
     * A sell goes straight to submitOrder unless a positive upper price limit lies below the
     * highest price. A buy goes straight to submitOrder unless a positive lower limit lies above
     * the lowest price. A sell with upper limit 110 and highest price 120 gets the extra dialog.
     * Because let is inline, return leaves placeOrder itself.
     */
    override fun placeOrder() {
        areaController.viewModel.segmentInputData().let { data ->
            if (areaController.viewModel.isSell()) {
                val tpPrice = areaController.viewModel.upperPriceLimit()
                if (!tpPrice.isPositive() || data.highestPrice.isGreaterThan(tpPrice).not()) {
                    submitOrder(); return
                }
            } else {
                val tpPrice = areaController.viewModel.lowerPriceLimit()
                if (!tpPrice.isPositive() || data.lowestPrice.isLessThan(tpPrice).not()) {
                    submitOrder(); return
                }
            }
        }
        // setCancelable(false) leaves confirming or closing through the dialog's own buttons.
        MessageDialog.ConfirmDialogBuilder(areaController.context)
            .setCancelable(false)
            .setTitle(areaController.stringResource(R.string.delegation_order_commit_confirm))
            .setContentWithHighlight(
                areaController.stringResource(R.string.segment_sub_order_content_rule_confirm)
            )
            .setOkButton(areaController.stringResource(R.string.confirm)) { dialog, _ ->
                submitOrder()
                // The dialog is dismissed right after the request starts. Errors are handled by
                // the request's observer, not by this dialog.
                dialog.dismiss()
            }
            .show()
    }

    /**
     * Replaces any pending load and turns the sub-order list into a (buy, sell) pair of cost
     * texts, with "0" for a side whose total is null and for both sides on error. It sets both
     * costs, shows the current side's cost as the estimate total, and then calls the optional
     * callback.
     */
    override fun setCloseCallback(callback: (() -> Unit)?) {
        subscription?.dispose()
        subscription = loadSubOrders()
            .map { orders ->
                (computeSubOrderTotal(orders, isBuy = true) ?: "0") to
                    (computeSubOrderTotal(orders, isBuy = false) ?: "0")
            }
            .subscribeWithLifecycle(areaController.baseFragment)
            .onErrorReturn { "0" to "0" }
            .subscribe { (buy, sell) ->
                areaController.setBuyCostText(buy)
                areaController.setSellCostText(sell)
                areaController.setEstimateTotal(
                    if (areaController.viewModel.isSell()) sell else buy
                )
                callback?.invoke()
            }
    }

    /**
     * Hands the price and both range fields to SegmentUtil.fillPrice.
     */
    override fun setPrice(price: String) {
        areaController.binding.let {
            SegmentUtil.fillPrice(areaController.context, price, it.lowestPriceInput.etText, it.highestPriceInput.etText)
        }
    }

    /**
     * Cancels pending debounced work and the sub-order load, unbinds the operator, removes the
     * observers and clears the view model's segment state.
     */
    override fun onDestroy() {
        inputDebouncer.cancel()
        textDebouncer.cancel()
        depthDebouncer.cancel()
        subscription?.dispose()
        orderOperator.unbind()
        observerRegistry.removeAll()
        areaController.viewModel.clearSegment()
    }

    // ── ViewModel observers ──

    private fun observeViewModel() {
        // Allocation-type changes are not debounced: the label, the sub-order refresh and the
        // submit button update at once.
        observerRegistry.observe(areaController.viewModel.allocationTypeLiveData(), Observer<Int> {
            areaController.binding.allocationTypeContent.tvAllocationType.setText(
                SegmentUtil.allocationTypeName(areaController.viewModel.allocationType())
            )
            refreshAll()
            areaController.updateSubmitButton()
        })
        observerRegistry.observe(areaController.viewModel.inputDataLiveData(), Observer<SegmentInputData> { data ->
            inputDebouncer.emit(data = data) { refreshAll(); areaController.updateSubmitButton() }
        })
        // Side changes run the checks at once, without debouncing.
        observerRegistry.observe(areaController.viewModel.orderSideLive, Observer<String> {
            checkPriceRange(); checkOrderCount(); checkMinAmount(); areaController.updateSubmitButton()
        })
        // Margin updates only trigger the debounced refresh. The submit button is not updated
        // here.
        observerRegistry.observe(areaController.viewModel.availableMargin(), Observer<String> { text ->
            textDebouncer.emit(data = text) { refreshAll() }
        })
        observerRegistry.observe(areaController.viewModel.depthLiveData(), Observer<PerpetualDepthData> { data ->
            depthDebouncer.emit(data = data) { refreshAll() }
        })
        // The estimate is rounded down to price precision, stripped of trailing zeros and joined
        // with the currency through space_middle. Both value labels show the same text.
        observerRegistry.observe(areaController.viewModel.estimatedValueLiveData(), Observer<String> { value ->
            val text = value.formatIfValid {
                areaController.stringResource(
                    R.string.space_middle,
                    it.roundDown(areaController.viewModel.pricePrecision()).stripTrailingZeros(),
                    areaController.marketInfo.money
                )
            }
            areaController.binding.tvSegmentValue.setText(text)
            areaController.binding.tvSegmentValueSecondary.setText(text)
        })
    }

    /**
     * Called from the allocation type picker and only stores the chosen type in the view model.
     */
    private fun updateAllocationType(type: Int) {
        areaController.viewModel.setAllocationType(type)
    }

    companion object {
        /**
         * The first event and result are recorded for every order. Presets 1, 2 and 3 each add
         * their own pair, and any other value adds nothing more.
         */
        private fun reportTradeType(preset: Int) {
            MetricsUtil.trackEvent(1644)
            MetricsUtil.trackResult(1645)
            when (preset) {
                1 -> {
                    MetricsUtil.trackEvent(1646)
                    MetricsUtil.trackResult(1647)
                }
                2 -> {
                    MetricsUtil.trackEvent(1648)
                    MetricsUtil.trackResult(1649)
                }
                3 -> {
                    MetricsUtil.trackEvent(1650)
                    MetricsUtil.trackResult(1651)
                }
            }
        }

        /**
         * It only rotates the allocation type arrow back down when the picker closes.
         */
        private fun restoreSliderLabel(binding: IncludePerpetualOrderAreaV2Binding) {
            ArrowRotateAnimator.rotateArrowDown(binding.allocationTypeContent.ivArrow)
        }
    }
}

/*
 * Runs the market order type of the perpetual order area. It follows the same flow as the limit
 * presenter but has no price input: only the amount operator is bound and validated. The confirm
 * dialog receives a null price and the host's marketInfo. Request bodies carry marketInfo.name and
 * no price. leverageValue 3 selects the demo-confirmation setting and the demo trading endpoint
 * with a V2 body; other values use the regular ones. A successful order clears the inputs, tells
 * the view model and refreshes the host, with no reminder dialog.
 */
package com.quarenia.trade.modules.perpetual.transaction.controller.orderarea.presenter

import android.annotation.SuppressLint
import com.quarenia.trade.base.server.http.ContextObserver
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.model.perpetual.PerpetualMarketOrderBody
import com.quarenia.trade.model.perpetual.PerpetualMarketOrderBodyV2
import com.quarenia.trade.modules.perpetual.transaction.controller.orderarea.OrderAreaHost
import com.quarenia.trade.modules.perpetual.transaction.controller.orderarea.OrderAreaVisibility
import com.quarenia.trade.modules.perpetual.transaction.controller.orderarea.operator.AmountInputOperator
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.UserSession
import com.quarenia.trade.utils.ViewUtils2
import com.quarenia.trade.widget.dialog.PerpetualOrderConfirmDialogV2
import com.quarenia.uicommon.extension.roundDown
import com.quarenia.uicommon.utils.toast.ToastUtils2

@SuppressLint("SetTextI18n")
class MarketOrderPresenter(areaController: OrderAreaHost) : OrderPresenter(areaController) {

    /**
     * The only input operator here: bound in setupView, unbound in onDestroy, and validated first
     * in submit.
     */
    private val priceOperator = AmountInputOperator(areaController)

    // region Submit

    override fun setCloseCallback(callback: (() -> Unit)?) {
        // Hands the callback straight to the host's showDialog.
        areaController.showDialog(callback)
    }

    /**
     * Three guards run in order and return silently on failure; unlike the limit type there is no
     * price check.
     */
    override fun submit() {
        if (!priceOperator.validate()) return
        if (!areaController.isMarginLocked) return
        if (!areaController.isInputFocused()) return

        // With leverageValue 3 the demo-confirmation setting decides; for any other value,
        // including null, the perpetual confirmation setting does. When the setting is off, the
        // order is sent with no dialog.
        if (areaController.leverageValue == 3) {
            if (UserSession.isDemoOrderConfirmation()) {
                showConfirmDialog()
            } else {
                placeOrder()
            }
        } else {
            if (UserSession.isPerpetualOrderConfirmation2()) {
                showConfirmDialog()
            } else {
                placeOrder()
            }
        }
    }

    /**
     * Both branches read positionMarginLive with !!, so a null value throws before the dialog is
     * built.
     */
    private fun showConfirmDialog() {
        val strategy = areaController.strategy

        if (strategy.isClosing) {
            // The price argument is null here because market orders have no entered price. The
            // closing variant passes no side limit and no take-profit/stop-loss, but does pass the
            // open price and the live last price.
            PerpetualOrderConfirmDialogV2(
                areaController.context,
                areaController.viewModel.orderSideLive.value,
                areaController.viewModel.tabTypeLive.value ?: 1,
                areaController.viewModel.conditionalSubTab,
                areaController.marketInfo,
                areaController.viewModel.positionMarginLive.value!!.positionType,
                areaController.viewModel.positionMarginLive.value!!.leverage,
                null,
                areaController.amountText,
                areaController.unitText,
                1,
                null,
                areaController.viewModel.positionMarginLive.value?.shortLeverage,
                areaController.viewModel.availableTrimmed,
                areaController.lastPrice,
                areaController.marginCurrency,
                null,
                null,
                areaController.leverageValue ?: 1,
                true,
                true,
                strategy.getOpenPrice(),
                areaController.viewModel.lastPriceLive.value,
                areaController.viewModel.isInverse(),
                areaController.takerFeeRate,
            ) { price, amount, marginCurrency, resetAmountInput ->
                if (resetAmountInput) areaController.isAmountEmpty()
                // Confirming goes to placeOrder; the values passed back by the dialog are ignored
                // apart from resetAmountInput.
                placeOrder()
            }.show()
        } else {
            // Any side other than "buy", including null, takes the sell limit value.
            val sideLimitValue = if (areaController.viewModel.orderSideLive.value == "buy") {
                areaController.buyLimitValue
            } else {
                areaController.sellLimitValue
            }
            // The non-closing variant passes the side limit, take-profit/stop-loss only when the
            // checkbox is on, and the strategy's isReduceOnly.
            PerpetualOrderConfirmDialogV2(
                areaController.context,
                areaController.viewModel.orderSideLive.value,
                areaController.viewModel.tabTypeLive.value ?: 1,
                areaController.viewModel.conditionalSubTab,
                areaController.marketInfo,
                areaController.viewModel.positionMarginLive.value!!.positionType,
                areaController.viewModel.positionMarginLive.value!!.leverage,
                null,
                areaController.amountText,
                areaController.unitText,
                1,
                null,
                areaController.viewModel.positionMarginLive.value?.shortLeverage,
                areaController.viewModel.availableTrimmed,
                areaController.lastPrice,
                areaController.marginCurrency,
                sideLimitValue,
                if (areaController.binding.cbProfitLoss.isChecked && !strategy.isClosing)
                    areaController.viewModel.tpSlLive.value else null,
                areaController.leverageValue ?: 1,
                strategy.isReduceOnly,
                false,
                null,
                null,
                areaController.viewModel.isInverse(),
                areaController.takerFeeRate,
            ) { _, _, _, resetAmountInput ->
                if (resetAmountInput) areaController.isAmountEmpty()
                // As in the closing branch, confirming sends the order, optionally calling
                // isAmountEmpty first.
                placeOrder()
            }.show()
        }
    }

    // endregion

    // region View setup

    override fun setupView() {
        val binding = areaController.binding
        // Every order-area view is hidden first. The market type then shows the best-price label
        // in place of a price input.
        OrderAreaVisibility.hideViews(binding)
        areaController.setLoading(false)
        ViewUtils2.showViews(
            binding.tvMarketBestPrice,
            binding.llAmount,
            binding.cbProfitLoss,
            binding.ivAmountArrow,
            binding.roundSeekbar
        )
        binding.tvOrderType.setText(R.string.trade_type_market)

        // Paired with unbind in onDestroy.
        priceOperator.bind()
    }

    // endregion

    // region Order placement

    override fun placeOrder() {
        // The amount is cleared and progress is dismissed before the request is built.
        areaController.clearAmount()
        areaController.baseFragment.dismissProgress()

        val viewModel = areaController.viewModel
        val strategy = areaController.strategy
        // Take-profit/stop-loss data is sent only when the checkbox is on and the strategy is not
        // closing.
        val tpSlData =
            if (areaController.binding.cbProfitLoss.isChecked && !strategy.isClosing) viewModel.tpSl else null
        // marginCurrency rounded down with stockPrec; this string is the quantity argument in
        // every body below.
        val priceStr = roundDown(areaController.marginCurrency, viewModel.stockPrec)
        val side = viewModel.orderSideLive.value
        val type = strategy.getSideLabel(side)

        // Leverage 1 and any value other than 3 send the same PerpetualMarketOrderBody to
        // placePerpetualMarketOrder; only 3 takes the V2 demo path.
        val observable = if (areaController.leverageValue == 1) {
            HttpRequestUtils.getApiService().placePerpetualMarketOrder(
                PerpetualMarketOrderBody(areaController.marketInfo.name, side, priceStr, tpSlData)
            )
        } else {
            when (areaController.leverageValue) {
                3 -> {
                    // When isTradeEnabled is true, the quantity is null and type is replaced with
                    // "all" after the body is built.
                    val isAllType = areaController.isTradeEnabled
                    val orderBody =
                        PerpetualMarketOrderBodyV2(
                            areaController.marketInfo.name,
                            side,
                            if (isAllType) null else priceStr,
                            type,
                            tpSlData
                        )
                    // A closing strategy marks the order reduce-only; otherwise reduceOnly keeps
                    // the body's default.
                    if (strategy.isClosing) {
                        orderBody.reduceOnly = true
                    }
                    if (isAllType) {
                        orderBody.type = "all"
                    }
                    HttpRequestUtils.getApiService().placePerpetualDemoTradingMarketOrder(orderBody)
                }
                else -> {
                    HttpRequestUtils.getApiService().placePerpetualMarketOrder(
                        PerpetualMarketOrderBody(
                            areaController.marketInfo.name,
                            side,
                            priceStr,
                            tpSlData
                        )
                    )
                }
            }
        }

        // The subscription is tied to the fragment's view lifecycle.
        HttpRequestUtils.subscribeUntilDestroyView(
            areaController.baseFragment,
            observable,
            object : ContextObserver<HttpResult<Void?>>(areaController.context) {

                override fun onRelogin() {
                    // On a relogin response the host clears its errors.
                    areaController.clearErrors()
                }

                override fun onFinish() {
                    // Progress is dismissed again when the request finishes.
                    areaController.baseFragment.dismissProgress()
                }

                override fun onSuccess(result: HttpResult<Void?>) {
                    // On success the amount, take-profit and stop-loss fields are emptied, the
                    // server message is shown, the view model is told, and the host refreshes
                    // last.
                    areaController.binding.amountInput.etEdit.setText("")
                    areaController.binding.etTakeProfitText.setText("")
                    areaController.binding.etStopLossText.setText("")
                    ToastUtils2.showNotice(result.message)
                    areaController.viewModel.onOrderPlaced()
                    areaController.refresh()
                }
            }
        )
    }

    // endregion

    override fun onDestroy() {
        // Undoes the bind done in setupView.
        priceOperator.unbind()
    }
}

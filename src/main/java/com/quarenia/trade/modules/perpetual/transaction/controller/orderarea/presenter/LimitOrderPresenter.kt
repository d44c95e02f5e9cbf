/*
 * Runs the limit order type of the perpetual order area. setupView shows the limit views and binds
 * two input operators. submit validates the inputs, then confirms or places the order. placeOrder
 * builds the request body and subscribes to the API call, and onDestroy releases the operators.
 * The host's leverageValue picks the path throughout: 3 uses the demo-confirmation setting, a V2
 * body and the demo trading endpoint, while any other value uses the regular setting and endpoint.
 * After a successful order the inputs are cleared, the view model is told and the host is
 * refreshed.
 */
package com.quarenia.trade.modules.perpetual.transaction.controller.orderarea.presenter

import android.annotation.SuppressLint
import android.content.Intent
import com.quarenia.trade.base.server.http.ContextObserver
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.model.perpetual.PerpetualLimitOrderBody
import com.quarenia.trade.model.perpetual.PerpetualLimitOrderBodyV2
import com.quarenia.trade.modules.perpetual.transaction.controller.orderarea.OrderAreaHost
import com.quarenia.trade.modules.perpetual.transaction.controller.orderarea.OrderAreaVisibility
import com.quarenia.trade.modules.perpetual.transaction.controller.orderarea.operator.AmountInputOperator
import com.quarenia.trade.modules.perpetual.transaction.controller.orderarea.operator.PriceInputOperator
import com.quarenia.trade.modules.setting.transaction.PerpetualOrderSettingsActivity
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.ArrowRotateAnimator
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.UserSession
import com.quarenia.trade.utils.ViewUtils2
import com.quarenia.trade.widget.applyDefaultStyle
import com.quarenia.trade.widget.dialog.FunctionReminderDialog
import com.quarenia.trade.widget.dialog.PerpetualOrderConfirmDialogV2
import com.quarenia.uicommon.extension.roundDown
import com.quarenia.uicommon.utils.toast.ToastUtils2

@SuppressLint("SetTextI18n")
class LimitOrderPresenter(areaController: OrderAreaHost) : OrderPresenter(areaController) {

    /**
     * Attached in setupView, detached in onDestroy, and checked first in submit through
     * isPriceValid.
     */
    private val amountInput = PriceInputOperator(areaController)
    /**
     * Bound in setupView, unbound in onDestroy; its validate is the second check in submit.
     */
    private val priceOperator = AmountInputOperator(areaController)

    // region Submit

    override fun setCloseCallback(callback: (() -> Unit)?) {
        // Hands the callback straight to the host's showDialog.
        areaController.showDialog(callback)
    }

    /**
     * Each guard returns silently on failure, in this order: price, amount, isMarginLocked,
     * isInputFocused. Nothing is sent unless all four pass.
     */
    override fun submit() {
        if (!amountInput.isPriceValid()) return
        if (!priceOperator.validate()) return
        if (!areaController.isMarginLocked) return
        if (!areaController.isInputFocused()) return

        // With leverageValue 3 the demo-confirmation setting decides. For any other value,
        // including null, the perpetual confirmation setting decides. When the deciding setting is
        // off, the order is sent with no dialog.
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
     * Both branches read positionMarginLive with !!, so a null value there throws before any
     * dialog is built.
     */
    private fun showConfirmDialog() {
        val strategy = areaController.strategy
        val isClose = strategy.isClosing

        // The closing variant passes no side limit and no take-profit/stop-loss, true for the two
        // flags after leverage, and the strategy's open price with the live last price. The other
        // variant takes the side limit, the checkbox state and isReduceOnly instead.
        if (isClose) {
            PerpetualOrderConfirmDialogV2(
                areaController.context,
                areaController.viewModel.orderSideLive.value,
                areaController.viewModel.tabTypeLive.value ?: 1,
                areaController.viewModel.conditionalSubTab,
                areaController.viewModel.marketInfoSource.value,
                areaController.viewModel.positionMarginLive.value!!.positionType,
                areaController.viewModel.positionMarginLive.value!!.leverage,
                areaController.priceText,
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
                // Confirming goes to placeOrder. The price, amount and margin values passed back
                // by the dialog are ignored; resetAmountInput only triggers isAmountEmpty first.
                placeOrder()
            }.show()
        } else {
            // Any side other than "buy", including null, takes the sell limit value.
            val sideLimitValue = if (areaController.viewModel.orderSideLive.value == "buy") {
                areaController.buyLimitValue
            } else {
                areaController.sellLimitValue
            }
            PerpetualOrderConfirmDialogV2(
                areaController.context,
                areaController.viewModel.orderSideLive.value,
                areaController.viewModel.tabTypeLive.value ?: 1,
                areaController.viewModel.conditionalSubTab,
                areaController.viewModel.marketInfoSource.value,
                areaController.viewModel.positionMarginLive.value!!.positionType,
                areaController.viewModel.positionMarginLive.value!!.leverage,
                areaController.priceText,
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
                placeOrder()
            }.show()
        }
    }

    // endregion

    // region View setup

    override fun setPrice(price: String) {
        // setText fires any watchers on this field.
        val input = areaController.binding.priceInput.etText
        input.setText(price)
        // The cursor moves to the end only while the field has focus.
        if (input.isFocused) {
            input.setSelection(input.length())
        }
        // The scale animation plays on every call, focused or not.
        ArrowRotateAnimator.playTextScaleAnimation(areaController.context, input)
    }

    override fun setupView() {
        val binding = areaController.binding

        // Every order-area view is hidden first, so only the views listed below are shown for the
        // limit type.
        OrderAreaVisibility.hideViews(areaController.binding)
        areaController.setLoading(false)
        binding.tvOrderType.text = areaController.context.getString(R.string.trade_type_limit)
        ViewUtils2.showViews(
            binding.tvEffectiveTimeType,
            binding.delegationPriceInput.root,
            binding.delegationPriceInput.llNumberOperate,
            binding.llAmount,
            binding.cbProfitLoss,
            binding.ivAmountArrow,
            binding.roundSeekbar
        )

        val delegationPriceInput = binding.delegationPriceInput
        delegationPriceInput.flvPlanType.applyDefaultStyle()
        // The label fills the delegation price placeholder with the market's money value.
        delegationPriceInput.flvPlanType.setLabels(
            areaController.getStringResource(
                R.string.delegation_price_with_placeholder,
                areaController.marketInfo.money
            )
        )
        delegationPriceInput.etText.isEnabled = true

        // attach and bind are paired with detach and unbind in onDestroy.
        amountInput.attach()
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
        val tpSlData = if (areaController.binding.cbProfitLoss.isChecked && !strategy.isClosing) viewModel.tpSl else null
        // marginCurrency rounded down with stockPrec; this string fills the quantity argument of
        // every body below.
        val priceStr = roundDown(areaController.marginCurrency, viewModel.stockPrec)
        val side = viewModel.orderSideLive.value
        // The strategy's label for the side; only the V2 body uses it.
        val type = strategy.getSideLabel(side)

        // Leverage 1 and any value other than 3 build the same PerpetualLimitOrderBody for
        // placePerpetualLimitOrder; only 3 takes the V2 demo path.
        val observable = if (areaController.leverageValue == 1) {
            HttpRequestUtils.getApiService().placePerpetualLimitOrder(
                PerpetualLimitOrderBody(
                    viewModel.marketName,
                    side,
                    areaController.priceText,
                    priceStr,
                    viewModel.effectiveTypeLive.value ?: 1,
                    tpSlData
                )
            )
        } else {
            when (areaController.leverageValue) {
                3 -> {
                    // When isTradeEnabled is true, the quantity is sent as null and type is
                    // replaced with "all", overriding the strategy's label.
                    val isAllType = areaController.isTradeEnabled
                    val orderBody = PerpetualLimitOrderBodyV2(
                        viewModel.marketName,
                        side,
                        areaController.priceText,
                        if (isAllType) null else priceStr,
                        viewModel.effectiveTypeLive.value ?: 1,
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
                    HttpRequestUtils.getApiService().placePerpetualDemoTradingLimitOrder(orderBody)
                }
                else -> {
                    HttpRequestUtils.getApiService().placePerpetualLimitOrder(
                        PerpetualLimitOrderBody(
                            viewModel.marketName,
                            side,
                            areaController.priceText,
                            priceStr,
                            viewModel.effectiveTypeLive.value ?: 1,
                            tpSlData
                        )
                    )
                }
            }
        }

        // The subscription is tied to the fragment's view lifecycle through
        // subscribeUntilDestroyView.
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
                    // server message is shown and the view model is told about the placed order.
                    areaController.binding.amountInput.etEdit.setText("")
                    areaController.binding.etTakeProfitText.setText("")
                    areaController.binding.etStopLossText.setText("")
                    ToastUtils2.showNotice(result.message)
                    areaController.viewModel.onOrderPlaced()

                    // The transaction notification reminder is offered only when leverageValue is
                    // not 3. It is keyed by the given string, and its button opens
                    // PerpetualOrderSettingsActivity.
                    if (areaController.leverageValue != 3) {
                        FunctionReminderDialog.showAlways(
                            areaController.context,
                            "function_reminder_trade_notification_showed",
                            areaController.context.getString(R.string.transaction_notification),
                            areaController.context.getString(R.string.transaction_notification_description),
                            "anim_perpetual_transaction_notification.json",
                            areaController.context.getString(R.string.go_to_turn_on)
                        ) {
                            areaController.context.startActivity(
                                Intent(
                                    areaController.context,
                                    PerpetualOrderSettingsActivity::class.java
                                )
                            )
                        }
                    }

                    // The host refresh runs last, after the reminder is offered.
                    areaController.refresh()
                }
            }
        )
    }

    // endregion

    override fun onDestroy() {
        // Undoes the attach and bind done in setupView.
        amountInput.detach()
        priceOperator.unbind()
    }
}

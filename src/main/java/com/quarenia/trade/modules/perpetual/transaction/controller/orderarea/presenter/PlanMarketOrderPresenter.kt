/*
 * Drives the plan-market order form, following the same submit, confirm and place flow as the
 * limit presenter, with a narrower set of inputs. There is no take-profit/stop-loss price
 * operator, the delegation price field is disabled and labelled as market, and the request bodies
 * carry neither order type nor position amount. Only a leverageValue of 3 selects the demo body
 * and endpoint. setPrice always writes to the trigger field. onDestroy clears the observer
 * registry and releases the operators bound in setupView.
 */
package com.quarenia.trade.modules.perpetual.transaction.controller.orderarea.presenter

import android.content.Intent
import com.quarenia.trade.base.server.http.ContextObserver
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.model.assets.invest.LiveDataObserverRegistry
import com.quarenia.trade.model.perpetual.PerpetualPlanMarketOrderBody
import com.quarenia.trade.model.perpetual.PerpetualPlanMarketOrderBodyV2
import com.quarenia.trade.modules.perpetual.transaction.controller.orderarea.OrderAreaHost
import com.quarenia.trade.modules.perpetual.transaction.controller.orderarea.operator.AmountInputOperator
import com.quarenia.trade.modules.perpetual.transaction.controller.orderarea.operator.PriceInput
import com.quarenia.trade.modules.setting.transaction.PerpetualOrderSettingsActivity
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.ArrowRotateAnimator
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.UserSession
import com.quarenia.trade.utils.ViewUtils2
import com.quarenia.trade.utils.extensions.ViewUtils
import com.quarenia.trade.widget.dialog.FunctionReminderDialog
import com.quarenia.trade.widget.dialog.PerpetualOrderConfirmDialogV2
import com.quarenia.uicommon.extension.roundDown
import com.quarenia.uicommon.utils.toast.ToastUtils2
import com.quarenia.uicommon.view.edittext.AutoSizeTextInputEditText

/**
 * Presenter for perpetual plan market orders.
 */
class PlanMarketOrderPresenter(host: OrderAreaHost) : OrderPresenter(host) {

    /**
     * Validates the trigger price. Here it is the first check in submit.
     */
    private val orderInputOperator = PriceInput(host)
    private val quantityOperator = AmountInputOperator(host)
    /**
     * Registry tied to the host fragment. onDestroy calls removeAll on it.
     */
    private val observerRegistry = LiveDataObserverRegistry(host.baseFragment)

    /**
     * Shows the market name label, hides the number controls, disables price entry and clears the
     * amount field.
     */
    override fun setupView() {
        val binding = ctrl.binding

        ViewUtils2.showViews(binding.delegationPriceInput.tvName)
        ViewUtils2.hideViews(binding.delegationPriceInput.llNumberOperate)

        orderInputOperator.attach()
        quantityOperator.bind()

        val delegationBinding = binding.delegationPriceInput
        // Gives the delegation row a tinted rounded background in market mode.
        ViewUtils.setTintedBackground(delegationBinding.root, R.drawable.shape_round_solid_r8)
        // Only one label is passed here, unlike the two in limit mode.
        delegationBinding.flvPlanType.setLabels(ctrl.baseFragment.getString(R.string.market_delegation))
        delegationBinding.tvName.text = ctrl.baseFragment.getString(R.string.trade_type_market)
        // The delegation price cannot be edited in market mode.
        delegationBinding.etText.isEnabled = false
        binding.amountInput.etEdit.setText("")
    }

    /**
     * Same gate as the limit presenter, but without a take-profit/stop-loss price check. The first
     * check that fails ends submit silently.
     */
    override fun submit() {
        if (!orderInputOperator.validatePrice()) return
        if (!quantityOperator.validate()) return
        if (!ctrl.isMarginLocked) return
        if (!ctrl.isInputFocused()) return

        // Demo trading (3) uses the demo confirmation flag. Every other value, including null,
        // uses the perpetual flag.
        val shouldShowDialog = if (ctrl.leverageValue == 3) {
            UserSession.isDemoOrderConfirmation()
        } else {
            UserSession.isPerpetualOrderConfirmation2()
        }

        if (shouldShowDialog) {
            showConfirmDialog()
        } else {
            placeOrder()
        }
    }

    override fun placeOrder() {
        val viewModel = ctrl.viewModel

        ctrl.clearAmount()
        ctrl.baseFragment.dismissProgress()

        // Take-profit/stop-loss data is attached only when the checkbox is ticked and the order is
        // not closing.
        val tpSlData = if (ctrl.binding.cbProfitLoss.isChecked && !ctrl.strategy.isClosing) {
            viewModel.tpSl
        } else {
            null
        }

        val symbol = viewModel.marketName
        // The margin currency is rounded down to amountPrecision before it is sent.
        val floorAvailable = ctrl.marginCurrency.roundDown(viewModel.amountPrecision)
        // Throws if orderSideLive or pricePrecisionLive holds null, because of the casts.
        val type = viewModel.orderSideLive.value as String
        val clientId = ctrl.strategy.getSideLabel(type)
        val pricePrecision = viewModel.pricePrecisionLive.value as Int
        val closing = ctrl.strategy.isClosing
        val baseFragment = ctrl.baseFragment

        // `?: 1` sends null to the else branch. For example, null becomes 1, which builds
        // PerpetualPlanMarketOrderBody and calls placePerpetualPlanMarketOrder.
        val orderObservable = when (ctrl.leverageValue ?: 1) {
            // demo trading
            3 -> {
                // In two-way mode the amount slot is null and type becomes "all". In one-way mode
                // the rounded margin is sent.
                val isTwoWay = ctrl.isTradeEnabled
                val body = PerpetualPlanMarketOrderBodyV2(
                    symbol,
                    type,
                    if (isTwoWay) null else floorAvailable,
                    pricePrecision,
                    ctrl.availableAmount,
                    clientId,
                    tpSlData
                )
                // reduceOnly is set only for closing orders, after the body is constructed.
                if (closing) body.reduceOnly = true
                if (isTwoWay) body.type = "all"
                HttpRequestUtils.getApiService().placePerpetualDemoTradingPlanMarketOrder(body)
            }
            else -> {
                // The standard body always carries the rounded margin and has no clientId.
                val body = PerpetualPlanMarketOrderBody(
                    symbol,
                    type,
                    floorAvailable,
                    pricePrecision,
                    ctrl.availableAmount,
                    tpSlData
                )
                HttpRequestUtils.getApiService().placePerpetualPlanMarketOrder(body)
            }
        }

        // The subscription ends when baseFragment's view is destroyed.
        HttpRequestUtils.subscribeUntilDestroyView(
            baseFragment,
            orderObservable,
            object : ContextObserver<HttpResult<Void?>>(ctrl.context) {
                override fun onRelogin() {
                    ctrl.clearErrors()
                }

                override fun onFinish() {
                    ctrl.baseFragment.dismissProgress()
                }

                // Clears all five inputs and shows the server message. It then increments the
                // margin mode, shows the reminder outside demo trading, and refreshes the host.
                override fun onSuccess(httpResult: HttpResult<Void?>) {
                    val b = ctrl.binding
                    b.triggerPriceInput.etText.setText("")
                    b.delegationPriceInput.etText.setText("")
                    b.amountInput.etEdit.setText("")
                    b.etTakeProfitText.setText("")
                    b.etStopLossText.setText("")

                    ToastUtils2.showError(httpResult.message)

                    ctrl.viewModel.incrementMarginMode()
                    if (ctrl.leverageValue != 3) {
                        // The trailing lambda opens PerpetualOrderSettingsActivity when the user
                        // acts on the reminder.
                        FunctionReminderDialog.showAlways(
                            ctrl.context,
                            "function_reminder_trade_notification_showed",
                            ctrl.context.getString(R.string.transaction_notification),
                            ctrl.context.getString(R.string.transaction_notification_description),
                            "anim_perpetual_transaction_notification.json",
                            ctrl.context.getString(R.string.go_to_turn_on)
                        ) {
                            ctrl.context.startActivity(
                                Intent(
                                    ctrl.context,
                                    PerpetualOrderSettingsActivity::class.java
                                )
                            )
                        }
                    }
                    ctrl.refresh()
                }
            }
        )
    }

    /**
     * Same argument layout as the limit presenter. Closing passes null amount and
     * take-profit/stop-loss data, true flags, the open price and the last price. Otherwise it
     * passes the side-dependent amount and strategy.isReduceOnly. The `!!` throws if tabTypeLive
     * or positionMarginLive is null.
     */
    private fun showConfirmDialog() {
        val strategy = ctrl.strategy
        val isClosing = strategy.isClosing
        val viewModel = ctrl.viewModel

        if (isClosing) {
            val dialog = PerpetualOrderConfirmDialogV2(
                ctrl.context,
                viewModel.orderSideLive.value as String,
                (viewModel.tabTypeLive.value as Int?)!!,
                viewModel.conditionalSubTab,
                ctrl.marketInfo,
                viewModel.positionMarginLive.value!!.positionType,
                viewModel.positionMarginLive.value!!.leverage,
                ctrl.positionAmount,
                ctrl.priceText,
                ctrl.unitText,
                viewModel.pricePrecisionLive.value as Int,
                ctrl.availableAmount,
                viewModel.positionMarginLive.value?.shortLeverage,
                viewModel.availableTrimmed,
                ctrl.lastPrice,
                ctrl.marginCurrency,
                null,
                null,
                ctrl.leverageValue ?: 1,
                true,
                true,
                strategy.getOpenPrice(),
                viewModel.lastPriceLive.value,
                viewModel.isInverse(),
                ctrl.takerFeeRate
            ) { side: String?, value: String?, descriptor: String?, confirmed: Boolean ->
                if (confirmed) {
                    // Turns off future confirmations only if the user confirmed that choice. The
                    // order is placed either way.
                    ctrl.disableOrderConfirmation()
                }
                placeOrder()
            }
            dialog.show()
        } else {
            val dialog = PerpetualOrderConfirmDialogV2(
                ctrl.context,
                viewModel.orderSideLive.value as String,
                (viewModel.tabTypeLive.value as Int?)!!,
                viewModel.conditionalSubTab,
                ctrl.marketInfo,
                viewModel.positionMarginLive.value!!.positionType,
                viewModel.positionMarginLive.value!!.leverage,
                ctrl.positionAmount,
                ctrl.priceText,
                ctrl.unitText,
                viewModel.pricePrecisionLive.value as Int,
                ctrl.availableAmount,
                viewModel.positionMarginLive.value?.shortLeverage,
                viewModel.availableTrimmed,
                ctrl.lastPrice,
                ctrl.marginCurrency,
                if (viewModel.orderSideLive.value == "buy") ctrl.buyLimitValue else ctrl.amountText,
                if (ctrl.binding.cbProfitLoss.isChecked && !ctrl.strategy.isClosing) viewModel.tpSlLive.value else null,
                ctrl.leverageValue ?: 1,
                strategy.isReduceOnly,
                false,
                null,
                null,
                viewModel.isInverse(),
                ctrl.takerFeeRate
            ) { side: String?, value: String?, descriptor: String?, confirmed: Boolean ->
                if (confirmed) {
                    ctrl.disableOrderConfirmation()
                }
                placeOrder()
            }
            dialog.show()
        }
    }

    /**
     * Always writes to the trigger field, whatever has focus, unlike the limit presenter, which
     * can fill the price field.
     */
    override fun setPrice(price: String) {
        val editText: AutoSizeTextInputEditText = ctrl.binding.triggerPriceInput.etText
        editText.setText(price)
        // The cursor moves to the end only while the trigger field has focus.
        if (editText.isFocused) {
            editText.setSelection(editText.length())
        }
        ArrowRotateAnimator.playTextScaleAnimation(ctrl.context, editText)
    }

    /**
     * Forwards the callback unchanged to ctrl.showDialog.
     */
    override fun setCloseCallback(callback: (() -> Unit)?) {
        ctrl.showDialog(callback)
    }

    /**
     * Clears registered observers, then releases the two operators that setupView attached.
     */
    override fun onDestroy() {
        observerRegistry.removeAll()
        orderInputOperator.detach()
        quantityOperator.unbind()
    }
}

/*
 * Drives the plan-limit order form. setupView shows the limit price controls and attaches the
 * price, take-profit/stop-loss and amount operators. submit runs their checks in a fixed order,
 * then either opens the confirmation dialog or places the order at once, depending on a session
 * flag chosen by leverageValue. placeOrder builds a request body from view model and host state
 * and picks the endpoint by leverageValue. On success it clears the inputs and refreshes the host.
 * onDestroy undoes what setupView attached, so the two are meant to run as a pair.
 */
package com.quarenia.trade.modules.perpetual.transaction.controller.orderarea.presenter

import android.content.Intent
import com.quarenia.trade.base.server.http.ContextObserver
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.model.perpetual.PerpetualPlanLimitOrderBody
import com.quarenia.trade.model.perpetual.PerpetualPlanLimitOrderBodyV2
import com.quarenia.trade.modules.perpetual.transaction.controller.orderarea.OrderAreaHost
import com.quarenia.trade.modules.perpetual.transaction.controller.orderarea.operator.AmountInputOperator
import com.quarenia.trade.modules.perpetual.transaction.controller.orderarea.operator.PriceInput
import com.quarenia.trade.modules.perpetual.transaction.controller.orderarea.operator.PriceInputOperator
import com.quarenia.trade.modules.setting.transaction.PerpetualOrderSettingsActivity
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.ArrowRotateAnimator
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.UserSession
import com.quarenia.trade.utils.ViewUtils2
import com.quarenia.trade.widget.dialog.FunctionReminderDialog
import com.quarenia.trade.widget.dialog.PerpetualOrderConfirmDialogV2
import com.quarenia.uicommon.extension.roundDown
import com.quarenia.uicommon.utils.toast.ToastUtils2
import com.quarenia.uicommon.view.edittext.AutoSizeTextInputEditText

/**
 * Presenter for perpetual plan limit orders.
 */
class PlanLimitOrderPresenter(host: OrderAreaHost) : OrderPresenter(host) {

    /**
     * Validates the order price. submit checks it first, and its validatePrice must pass before
     * anything else is looked at.
     */
    private val orderInputOperator = PriceInput(host)
    /**
     * Take-profit/stop-loss price operator. It is used only in the limit presenter, and submit
     * checks it through isPriceValid.
     */
    private val tpSlOperator = PriceInputOperator(host)
    private val quantityOperator = AmountInputOperator(host)

    /**
     * Turns loading off and shows the number-operate controls and the available-assets row. It
     * also fills the plan-type labels and starts the amount field empty every time it runs.
     */
    override fun setupView() {
        val binding = ctrl.binding

        ctrl.setLoading(false)

        // These views are shown here, and tvName is hidden, which is the opposite of what the
        // market presenter's setupView does.
        ViewUtils2.showViews(
            binding.delegationPriceInput.llNumberOperate,
            binding.tvAvailableAssetsTitle,
            binding.tvAvailableAssetsContent
        )
        ViewUtils2.hideViews(binding.delegationPriceInput.tvName)

        orderInputOperator.attach()
        tpSlOperator.attach()
        quantityOperator.bind()

        val delegationBinding = binding.delegationPriceInput
        // Passes two labels: the plain limit text, and a second text whose placeholder is filled
        // with marketInfo.money.
        delegationBinding.flvPlanType.setLabels(
            ctrl.baseFragment.getString(R.string.limit_delegation),
            ctrl.baseFragment.getString(
                R.string.limit_delegation_with_placeholder,
                ctrl.marketInfo.money
            )
        )
        // Keeps the delegation price editable in limit mode, because the user types the limit
        // price here.
        delegationBinding.etText.isEnabled = true
        binding.amountInput.etEdit.setText("")
    }

    /**
     * The checks run in order, and the first one that fails returns without showing a dialog or
     * sending a request. The last two require both host flags to be true.
     */
    override fun submit() {
        if (!orderInputOperator.validatePrice()) return
        if (!tpSlOperator.isPriceValid()) return
        if (!quantityOperator.validate()) return
        if (!ctrl.isMarginLocked) return
        if (!ctrl.isInputFocused()) return

        // A leverageValue of 3 is the demo-trading case (see placeOrder), so the demo confirmation
        // flag applies. Any other value, including null, uses the perpetual flag.
        val shouldShowDialog = if (ctrl.leverageValue == 3) {
            UserSession.isDemoOrderConfirmation()
        } else {
            UserSession.isPerpetualOrderConfirmation2()
        }

        // The dialog path still ends in placeOrder through the dialog callback, so both paths
        // reach the same request code.
        if (shouldShowDialog) {
            showConfirmDialog()
        } else {
            placeOrder()
        }
    }

    /**
     * Sends the order and handles the response. It can be reached from submit directly or from the
     * confirmation dialog callback.
     */
    override fun placeOrder() {
        val viewModel = ctrl.viewModel

        ctrl.clearAmount()
        ctrl.baseFragment.dismissProgress()

        // Take-profit/stop-loss data is sent only when the checkbox is ticked and the strategy is
        // not closing. Otherwise it is null, which is the same rule the confirmation dialog uses.
        val tpSlData = if (ctrl.binding.cbProfitLoss.isChecked && !ctrl.strategy.isClosing) {
            viewModel.tpSl
        } else {
            null
        }

        val symbol = viewModel.marketName
        // The margin currency is rounded down to the market's amount precision before it goes into
        // the body.
        val floorAvailable = ctrl.marginCurrency.roundDown(viewModel.amountPrecision)
        // The casts throw if the LiveData value is null, so orderSideLive, effectiveTypeLive and
        // pricePrecisionLive must already hold values when an order is placed.
        val type = viewModel.orderSideLive.value as String
        // The client id is derived from the order side. Only the demo body uses it.
        val clientId = ctrl.strategy.getSideLabel(type)
        val orderType = viewModel.effectiveTypeLive.value as Int
        val pricePrecision = viewModel.pricePrecisionLive.value as Int
        val closing = ctrl.strategy.isClosing
        val baseFragment = ctrl.baseFragment

        // Only 3 selects a different body and endpoint. For example, both null and 5 build the
        // same PerpetualPlanLimitOrderBody and call placePerpetualPlanLimitOrder.
        val orderObservable = when (ctrl.leverageValue) {
            1, null -> {
                val body = PerpetualPlanLimitOrderBody(
                    symbol, type, ctrl.positionAmount, floorAvailable, orderType,
                    pricePrecision, ctrl.availableAmount, tpSlData
                )
                HttpRequestUtils.getApiService().placePerpetualPlanLimitOrder(body)
            }
            // demo trading
            3 -> {
                // In two-way mode the amount slot is sent as null and type is set to "all" after
                // construction. Otherwise the rounded margin is sent.
                val isTwoWay = ctrl.isTradeEnabled
                // The demo body passes a literal 1 where the other bodies pass orderType, and it
                // is the only body that gets clientId.
                val body = PerpetualPlanLimitOrderBodyV2(
                    symbol,
                    type,
                    ctrl.positionAmount,
                    if (isTwoWay) null else floorAvailable,
                    1,
                    pricePrecision,
                    ctrl.availableAmount,
                    clientId,
                    tpSlData
                )
                // reduceOnly is set only when closing. It is never set to false explicitly.
                if (closing) body.reduceOnly = true
                if (isTwoWay) body.type = "all"
                HttpRequestUtils.getApiService().placePerpetualDemoTradingPlanLimitOrder(body)
            }
            else -> {
                val body = PerpetualPlanLimitOrderBody(
                    symbol, type, ctrl.positionAmount, floorAvailable, orderType,
                    pricePrecision, ctrl.availableAmount, tpSlData
                )
                HttpRequestUtils.getApiService().placePerpetualPlanLimitOrder(body)
            }
        }

        // The subscription is bound to baseFragment's view lifecycle.
        HttpRequestUtils.subscribeUntilDestroyView(
            baseFragment,
            orderObservable,
            object : ContextObserver<HttpResult<Void?>>(ctrl.context) {
                // On relogin, the host's error state is cleared.
                override fun onRelogin() {
                    ctrl.clearErrors()
                }

                override fun onFinish() {
                    ctrl.baseFragment.dismissProgress()
                }

                // Clears the trigger, delegation, amount, take-profit and stop-loss fields, then
                // shows the server message.
                override fun onSuccess(httpResult: HttpResult<Void?>) {
                    val b = ctrl.binding
                    b.triggerPriceInput.etText.setText("")
                    b.delegationPriceInput.etText.setText("")
                    b.amountInput.etEdit.setText("")
                    b.etTakeProfitText.setText("")
                    b.etStopLossText.setText("")

                    ToastUtils2.showError(httpResult.message)

                    // Order of steps: increment the margin mode, show the reminder outside demo
                    // trading, then refresh the host last.
                    ctrl.viewModel.incrementMarginMode()
                    if (ctrl.leverageValue != 3) {
                        // The first string argument is the key passed to the reminder. The
                        // trailing lambda opens the order settings screen.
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
     * Both branches pass the same first sixteen arguments. Closing passes null amount and
     * take-profit/stop-loss data, two true flags, the open price and the last price. The other
     * branch passes amount, take-profit/stop-loss data, strategy.isReduceOnly, false and two
     * nulls.
     */
    private fun showConfirmDialog() {
        val strategy = ctrl.strategy
        val isClosing = strategy.isClosing
        // The !! on tabTypeLive and positionMarginLive throw if either value is null when the
        // dialog is built.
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
                    // If the user ticked the confirmation option, confirmations are turned off
                    // first. placeOrder runs whenever the callback fires.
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

    override fun setPrice(price: String) {
        val binding = ctrl.binding
        // The price goes to the trigger field only while it has focus; otherwise it fills the
        // price field.
        val editText: AutoSizeTextInputEditText = if (binding.triggerPriceInput.etText.isFocused) {
            binding.triggerPriceInput.etText
        } else {
            binding.priceInput.etText
        }
        editText.setText(price)
        // The cursor moves to the end only when the field has focus, so a field without focus does
        // not take a selection.
        if (editText.isFocused) {
            editText.setSelection(editText.length())
        }
        // The scale animation plays on whichever field received the price.
        ArrowRotateAnimator.playTextScaleAnimation(ctrl.context, editText)
    }

    /**
     * Hands the callback straight to the host's showDialog.
     */
    override fun setCloseCallback(callback: (() -> Unit)?) {
        ctrl.showDialog(callback)
    }

    /**
     * Detaches the same three operators that setupView attached.
     */
    override fun onDestroy() {
        orderInputOperator.detach()
        tpSlOperator.detach()
        quantityOperator.unbind()
    }
}

/*
 * Handles an order request from the form with lowest price, highest price and order count fields.
 * On success it shows the server message first, clears those three fields and the amount, and
 * calls incrementMarginMode. It then tells MarketOrderHandler the current sizeValue, offers the
 * notification reminder dialog and shows the first-trade tip. Relogin and finish go to the
 * controller.
 */
package com.quarenia.trade.modules.perpetual.transaction.controller

import android.content.Context
import android.content.Intent
import com.quarenia.trade.base.server.http.ContextObserver
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.modules.setting.transaction.PerpetualOrderSettingsActivity
import com.quarenia.trade.play.R
import com.quarenia.trade.widget.dialog.FunctionReminderDialog
import com.quarenia.uicommon.utils.toast.ToastUtils2

/**
 * Order request callback: on success toast, clear the order inputs, update margin mode, notify the order handler,
 * show notification reminder dialog and first-trade tip.
 */
internal class OrderAreaTradeNotificationCallback(
    private val controller: PerpetualOrderAreaController,
    private val orderHandler: MarketOrderHandler,
    context: Context
) : ContextObserver<HttpResult<Void?>>(context) {

    /**
     * A relogin is treated as a position change, so the controller reloads its position-dependent
     * state.
     */
    override fun onRelogin() {
        controller.onPositionChanged()
    }

    override fun onFinish() {
        // The fragment's progress indicator is dismissed in onFinish.
        controller.fragment.dismissProgress()
    }

    override fun onSuccess(result: HttpResult<Void?>) {
        // Unlike the other order callbacks, the toast comes before the inputs are cleared.
        ToastUtils2.showNotice(result.message)
        val binding = controller.binding
        // All four order fields are emptied, so the form holds no price range or count from this
        // order.
        binding.lowestPriceInput.inputText.setText("")
        binding.highestPriceInput.inputText.setText("")
        binding.orderCountInput.editText.setText("")
        binding.amountInput.editText.setText("")
        controller.viewModel.incrementMarginMode()
        // The handler is called after the fields are cleared and the margin mode is updated, with
        // sizeValue read from the view model at that moment.
        orderHandler.onTabChanged(controller.viewModel.sizeValue)
        // This uses the same shared reminder key and texts as the other notification callbacks.
        FunctionReminderDialog.showAlways(
            controller.context,
            "function_reminder_trade_notification_showed",
            controller.context.getString(R.string.transaction_notification),
            controller.context.getString(R.string.transaction_notification_description),
            "anim_perpetual_transaction_notification.json",
            controller.context.getString(R.string.go_to_turn_on)
        ) {
            // The dialog's action opens PerpetualOrderSettingsActivity.
            controller.context.startActivity(
                Intent(controller.context, PerpetualOrderSettingsActivity::class.java)
            )
        }
        // The first-trade tip comes last, after the dialog call.
        controller.showFirstTradeTip()
    }
}

/*
 * Handles an order request whose success resets only the amount field. The trigger and delegation
 * price inputs keep their text. Otherwise the steps match the notification callbacks: toast,
 * incrementMarginMode, reminder dialog, first-trade tip. Relogin and finish go to the controller
 * just as in those callbacks.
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
 * Order request callback: on success clear amount input, toast, update margin mode, show notification reminder
 * dialog and first-trade tip.
 */
internal class OrderAreaNotificationDialogCallback(
    private val controller: PerpetualOrderAreaController,
    context: Context
) : ContextObserver<HttpResult<Void?>>(context) {

    override fun onRelogin() {
        controller.onPositionChanged()
    }

    override fun onFinish() {
        controller.fragment.dismissProgress()
    }

    override fun onSuccess(result: HttpResult<Void?>) {
        // Only the amount is cleared, so a user can place another order at the same prices.
        controller.binding.amountInput.editText.setText("")
        ToastUtils2.showNotice(result.message)
        controller.viewModel.incrementMarginMode()
        // This uses the same reminder key, title, text and animation as the other notification
        // callbacks.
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
        // The first-trade tip is requested last, after the dialog has been asked to show.
        controller.showFirstTradeTip()
    }
}

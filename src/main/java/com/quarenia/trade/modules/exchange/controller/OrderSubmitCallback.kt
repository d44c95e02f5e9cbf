/*
 * Handles the server's reply to a margin order submission. On success it shows the message,
 * empties the four order inputs, refreshes order data and passes the new order state to the
 * presenter before the reminder, hint and first-trade checks. On failure it picks one reaction
 * from the error code.
 */
package com.quarenia.trade.modules.exchange.controller

import android.content.Context
import com.quarenia.trade.base.server.http.CommonObserver
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.modules.assets.margin.loanrecord.list.MarginLoanRecordActivity
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.RiskControlDialogHelper
import com.quarenia.uicommon.component.dialog.CommonCenterDialog
import com.quarenia.uicommon.utils.toast.ToastUtils2

class OrderSubmitCallback(private val controller: ExchangeMarginController,
    private val presenter: ExchangeMarginController.SegmentOrderPresenter)
    : CommonObserver<HttpResult<Void?>>() {

    override fun onSuccess(result: HttpResult<Void?>) {
        ToastUtils2.showNotice(result.message)

        controller.orderAreaBinding.run {
            lowestPriceInputBinding.editText.setText("")
            highestPriceInputBinding.editText.setText("")
            orderCountInputBinding.editText.setText("")
            amountInputBinding.editText.setText("")
        }

        // The refresh comes before getOrderState, so the presenter is given the state read after
        // it.
        controller.orderViewModel.refreshAfterOrder()

        presenter.updateOrderState(controller.orderViewModel.getOrderState())

        controller.showTransactionReminder()
        controller.showFirstHint()

        controller.checkFirstTrading()
    }

    /**
     * onSuccess and onFailure leave the progress indicator up; it is dismissed only here.
     */
    override fun onFinish() = controller.fragment.dismissProgress()

    override fun onFailure(error: ResponseError) {
        // Code 252 shows the low-balance prompt and 636 offers a jump to the loan records. Any
        // other code goes to the risk-control dialog, and the message is toasted only when that
        // helper returns false.
        if (error.code == 252) {
            controller.showLowBalance()
        } else if (error.code == 636) {
            // Order failed because of the automatic loan
            CommonCenterDialog.Builder(controller.context)
                    .setMessage(R.string.trade_order_failed_by_auto_loan_tips)
                    .setPositiveButton(listener = { _, _ -> openLoanRecord(controller.context) })
                    .show()
        } else if (!RiskControlDialogHelper.showRiskControlDialog(controller.context, error)) {
            ToastUtils2.showInfo(error.message)
        }
    }

    private fun openLoanRecord(context: Context) {
        MarginLoanRecordActivity.jump(context)
    }
}

/*
 * Observers for a placed sell order, one for the margin form and one for the spot form. On success
 * each empties its own quantity field, shows the server message and has its controller refresh
 * state and show follow-up prompts. On failure, response codes are routed to dedicated prompts.
 * Anything else goes to the risk-control helper, then to a toast if that helper declines it.
 */
package com.quarenia.trade.modules.exchange.controller

import com.quarenia.trade.base.server.http.CommonObserver
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.modules.assets.margin.loanrecord.list.MarginLoanRecordActivity
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.RiskControlDialogHelper
import com.quarenia.uicommon.component.dialog.CommonCenterDialog
import com.quarenia.uicommon.utils.toast.ToastUtils2
import com.quarenia.uicommon.utils.toast.showInfo
import com.quarenia.uicommon.utils.toast.showNotice

class SellOrderCallback(
    private val controller: ExchangeMarginController
) : CommonObserver<HttpResult<Void>>() {
    override fun onFinish() {
        controller.fragment.hideProgress()
    }

    override fun onSuccess(result: HttpResult<Void>) {
        // Margin sell success clears the limit amount field. Buy success clears the market amount
        // field instead.
        controller.getOrderAreaBinding().limitAmountInput.amountText.setText("")
        ToastUtils2.showError(result.message)
        controller.viewModel.refresh()
        controller.showTransactionReminder()
        controller.showFirstHint()
        controller.checkFirstTrading()
    }

    override fun onFailure(e: ResponseError) {
        // Code 252 opens the low-balance prompt. Code 636 opens a dialog whose confirm button
        // jumps to the margin loan record screen. Only other codes reach the risk-control check.
        if (e.code == 252) {
            controller.showLowBalance()
        } else if (e.code == 636) {
            (CommonCenterDialog.Builder(controller.context)
                .setMessageRes(R.string.trade_order_failed_by_auto_loan_tips) as CommonCenterDialog.Builder)
                .setButtonRes(
                    positiveListener = { _, _ ->
                        MarginLoanRecordActivity.jump(controller.context)
                    }
                )
                .show()
        } else if (!RiskControlDialogHelper.showRiskControlDialog(controller.context, e)) {
            ToastUtils2.showDefault(e.message)
        }
    }
}

/**
 * The same role for the spot order form (ExchangeSpotController), kept beside the margin one.
 */
// Handles order responses and clears the amount-or-volume input on success.
class SpotSellOrderCallback(
    private val controller: ExchangeSpotController
) : CommonObserver<HttpResult<Void>>() {
    override fun onSuccess(result: HttpResult<Void>) {
        // Spot sell success clears the combined amount-or-volume input. It does not call
        // resetBuyFields, unlike the spot buy callback.
        controller.binding.amountOrVolumeInput.setText("")
        showNotice(result.message)
        controller.orderPresenter.showSpotGuide()
        controller.refreshOrderState()
    }

    override fun onFailure(error: ResponseError) {
        // Code 252 triggers onVerificationRequired in the spot form.
        if (error.code == 252) {
            controller.onVerificationRequired()
        } else if (!RiskControlDialogHelper.showRiskControlDialog(controller.context, error)) {
            showInfo(error.message)
        }
    }

    override fun onFinish() {
        controller.loadingHelper.dismissLoading()
    }
}

/*
 * Observer whose success empties the price, quote, limit and base amount inputs, shows the
 * message, refreshes the view model and runs the hint and first-trading checks. It does not call
 * showTransactionReminder.
 */
package com.quarenia.trade.modules.exchange.controller

import com.quarenia.trade.base.server.http.CommonObserver
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.utils.RiskControlDialogHelper
import com.quarenia.uicommon.utils.toast.ToastUtils2

class ResetFormCallback(
    private val controller: ExchangeMarginController
) : CommonObserver<HttpResult<Void>>() {
    override fun onFinish() {
        controller.fragment.hideProgress()
    }

    override fun onSuccess(result: HttpResult<Void>) {
        controller.getOrderAreaBinding().apply {
            priceInput.amountText.setText("")
            quoteAmountInput.amountText.setText("")
            limitAmountInput.amountText.setText("")
            baseAmountInput.amountText.setText("")
        }
        ToastUtils2.showError(result.message)
        controller.viewModel.refresh()
        controller.showFirstHint()
        controller.checkFirstTrading()
    }

    override fun onFailure(e: ResponseError) {
        // Code 252 opens the low-balance prompt. Other errors go to the risk-control helper, with
        // a toast only when it returns false.
        if (e.code == 252) {
            controller.showLowBalance()
        } else if (!RiskControlDialogHelper.showRiskControlDialog(controller.context, e)) {
            ToastUtils2.showDefault(e.message)
        }
    }
}

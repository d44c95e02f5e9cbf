/*
 * Observer for a margin request whose success empties all four order inputs: price, quote amount,
 * limit amount and base amount. It then shows the message, refreshes the view model and runs the
 * reminder, hint and first-trading checks.
 */
package com.quarenia.trade.modules.exchange.controller

import com.quarenia.trade.base.server.http.CommonObserver
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.utils.RiskControlDialogHelper
import com.quarenia.uicommon.utils.toast.ToastUtils2

class ClearFormCallback(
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
        controller.showTransactionReminder()
        controller.showFirstHint()
        controller.checkFirstTrading()
    }

    override fun onFailure(e: ResponseError) {
        // There is no 636 branch here. That code goes through the risk-control check and, failing
        // that, a toast.
        if (e.code == 252) {
            controller.showLowBalance()
        } else if (!RiskControlDialogHelper.showRiskControlDialog(controller.context, e)) {
            ToastUtils2.showDefault(e.message)
        }
    }
}

package com.quarenia.trade.modules.exchange.controller

import com.quarenia.trade.base.server.http.CommonObserver
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.utils.RiskControlDialogHelper
import com.quarenia.uicommon.utils.toast.showInfo
import com.quarenia.uicommon.utils.toast.showNotice

// Handles order responses and clears the amount input on success.
class BuyOrderCallback(
    private val controller: ExchangeSpotController
) : CommonObserver<HttpResult<Void>>() {
    override fun onSuccess(result: HttpResult<Void>) {
        // Clearing the amount fires its watchers before the buy fields are reset and order state
        // refreshed.
        controller.binding.amountInput.input.setText("")
        showNotice(result.message)
        controller.orderPresenter.showSpotGuide()
        controller.resetBuyFields()
        controller.refreshOrderState()
    }

    override fun onFailure(error: ResponseError) {
        // Code 252 goes to verification; other errors show a toast only when no risk-control
        // dialog was shown.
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

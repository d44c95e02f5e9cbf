package com.quarenia.trade.modules.exchange.controller

import com.quarenia.trade.base.server.http.CommonObserver
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.utils.RiskControlDialogHelper
import com.quarenia.uicommon.utils.toast.showInfo
import com.quarenia.uicommon.utils.toast.showNotice

// Handles order responses and clears the amount-or-volume input on success.
class SellOrderCallback(
    private val controller: ExchangeSpotController
) : CommonObserver<HttpResult<Void>>() {
    override fun onSuccess(result: HttpResult<Void>) {
        // Clearing fires the input's watchers; unlike the buy callback, buy fields are not reset
        // here.
        controller.binding.amountOrVolumeInput.setText("")
        showNotice(result.message)
        controller.orderPresenter.showSpotGuide()
        controller.refreshOrderState()
    }

    override fun onFailure(error: ResponseError) {
        // Code 252 routes to verification; otherwise a toast is shown only if no risk-control
        // dialog appeared.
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

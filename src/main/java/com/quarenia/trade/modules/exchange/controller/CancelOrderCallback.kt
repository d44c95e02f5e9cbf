/*
 * Handles the result of an order request. On success it clears the trigger, delegation, amount and
 * volume inputs, shows the server message and the spot guide, then resets the buy fields and
 * refreshes order state. Error code 252 goes to the controller's verification handler, and other
 * errors go to the risk-control dialog or a message. The loading indicator is dismissed in
 * onFinish.
 */
package com.quarenia.trade.modules.exchange.controller

import com.quarenia.trade.base.server.http.CommonObserver
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.utils.RiskControlDialogHelper
import com.quarenia.uicommon.utils.toast.showInfo
import com.quarenia.uicommon.utils.toast.showNotice

// Handles order responses and clears all inputs on success.
class CancelOrderCallback(
    private val controller: ExchangeSpotController
) : CommonObserver<HttpResult<Void>>() {
    override fun onSuccess(result: HttpResult<Void>) {
        val binding = controller.binding
        // Each setText fires that field's text watchers before resetBuyFields and
        // refreshOrderState run.
        binding.triggerPriceInput.input.setText("")
        binding.delegationPriceInput.input.setText("")
        binding.amountInput.input.setText("")
        binding.volumeInput.input.setText("")
        showNotice(result.message)
        controller.orderPresenter.showSpotGuide()
        controller.resetBuyFields()
        controller.refreshOrderState()
    }

    override fun onFailure(error: ResponseError) {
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

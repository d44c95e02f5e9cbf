/*
 * Handles an order request whose success resets only the amount field and shows the server
 * message. It then calls incrementMarginMode and the first-trade tip, with no notification
 * reminder dialog. Relogin and finish go to the controller.
 */
package com.quarenia.trade.modules.perpetual.transaction.controller

import android.content.Context
import com.quarenia.trade.base.server.http.ContextObserver
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.uicommon.utils.toast.ToastUtils2

/**
 * Order request callback: on success clear amount input, toast, update margin mode, show first-trade tip.
 */
internal class OrderAreaResetCallback(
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
        // The price fields are left as they are.
        controller.binding.amountInput.editText.setText("")
        ToastUtils2.showNotice(result.message)
        controller.viewModel.incrementMarginMode()
        controller.showFirstTradeTip()
    }
}

package com.quarenia.trade.modules.perpetual.transaction.controller

import com.quarenia.trade.base.server.http.CommonObserver
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.utils.UserSession

/**
 * Order confirmation callback: on success turn off the perpetual order confirmation setting; failures are ignored.
 */
internal class OrderConfirmationCallback : CommonObserver<HttpResult<Void?>>() {

    /**
     * Failures are ignored, so the local confirmation setting stays as it was.
     */
    override fun onFailure(error: ResponseError) {
    }

    override fun onSuccess(result: HttpResult<Void?>) {
        // Only the local setting changes here, and only after the request reports success.
        UserSession.setPerpetualOrderConfirmation2(false)
    }
}

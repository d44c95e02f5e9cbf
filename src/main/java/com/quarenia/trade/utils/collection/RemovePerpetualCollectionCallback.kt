/*
 * Handles the server reply to a perpetual-market removal. Success delegates to
 * PerpetualCollectionManager.removeLocalCollection, which shows the toast and drops the local
 * item. Failure shows the server message, and onFinish dismisses the progress.
 */
package com.quarenia.trade.utils.collection

import com.quarenia.trade.base.component.fragment.BaseRefreshFragment
import com.quarenia.trade.base.server.http.CommonObserver
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.uicommon.utils.toast.ToastUtils

internal class RemovePerpetualCollectionCallback(
    private val marketName: String, private val fragment: BaseRefreshFragment
) : CommonObserver<HttpResult<Void?>?>() {
    override fun onFailure(e: ResponseError) {
        ToastUtils.showToast(e.message)
    }

    override fun onSuccess(result: HttpResult<Void?>?) {
        PerpetualCollectionManager.removeLocalCollection(marketName)
    }

    override fun onFinish() {
        fragment.dismissProgress()
    }
}

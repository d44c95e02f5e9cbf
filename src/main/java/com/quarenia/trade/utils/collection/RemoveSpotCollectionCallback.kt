/*
 * Handles the server reply to a spot-market removal, keeping the followMarketId captured when the
 * request was sent. On success it shows a toast and removes the item from CollectionStore. On
 * failure it shows an error toast, and onFinish dismisses the progress.
 */
package com.quarenia.trade.utils.collection

import com.quarenia.trade.base.component.fragment.BaseRefreshFragment
import com.quarenia.trade.base.server.http.CommonObserver
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.model.marketinfo.CollectMarketInfoItem
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.CollectionStore
import com.quarenia.uicommon.utils.toast.ToastUtils

internal class RemoveSpotCollectionCallback(
    private val followMarketId: String,
    private val marketName: String,
    private val fragment: BaseRefreshFragment
) : CommonObserver<HttpResult<Void?>?>() {
    override fun onFailure(e: ResponseError) {
        ToastUtils.showErrorToast(e.message)
    }

    override fun onSuccess(result: HttpResult<Void?>?) {
        ToastUtils.showSuccessToast(R.string.remove_collection_success)
        // The item to remove is rebuilt from the two constructor values instead of being read back
        // from the store.
        CollectionStore.removeItem(CollectMarketInfoItem(followMarketId, marketName))
    }

    override fun onFinish() {
        fragment.dismissProgress()
    }
}

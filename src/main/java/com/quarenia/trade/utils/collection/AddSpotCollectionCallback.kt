/*
 * Handles the server reply to a spot-market collection add. It follows the perpetual callback but
 * writes to CollectionStore itself and shows its own success and error toasts. The progress shown
 * by SpotCollectionManager.addRemoteCollection is dismissed in onFinish.
 */
package com.quarenia.trade.utils.collection

import com.quarenia.trade.base.component.fragment.BaseRefreshFragment
import com.quarenia.trade.base.server.http.CommonObserver
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.model.marketinfo.CollectMarketInfoItem
import com.quarenia.trade.modules.quotation.priceremind.controller.PriceRemindReminder
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.CollectionStore
import com.quarenia.uicommon.utils.toast.ToastUtils

internal class AddSpotCollectionCallback(
    private val marketName: String,
    private val fragment: BaseRefreshFragment
) : CommonObserver<HttpResult<CollectMarketInfoItem?>?>() {
    override fun onFailure(e: ResponseError) {
        ToastUtils.showErrorToast(e.message)
    }

    override fun onSuccess(result: HttpResult<CollectMarketInfoItem?>?) {
        // The success toast is shown before the data check, so it appears even when the reply
        // carries no item.
        ToastUtils.showSuccessToast(R.string.add_collection_success)
        val item = result?.data ?: return
        // Sets marketType to the requested market name before storing, replacing whatever value
        // the server returned.
        item.marketType = marketName
        CollectionStore.addItem(item)
        PriceRemindReminder(
            fragment.requireContext(),
            marketName,
            "SPOT"
        ).checkAndShowForFragment(fragment)
    }

    override fun onFinish() {
        fragment.dismissProgress()
    }
}

/*
 * Handles the server reply to a perpetual-market collection add. On success it tags the returned
 * item with the market name, stores it through PerpetualCollectionManager.addLocalItem, and asks
 * PriceRemindReminder to check for a price reminder. On failure it shows the error message, and
 * onFinish hides the progress that addRemoteCollection showed.
 */
package com.quarenia.trade.utils.collection

import com.quarenia.trade.base.component.fragment.BaseRefreshFragment
import com.quarenia.trade.base.server.http.CommonObserver
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.model.marketinfo.CollectMarketInfoItem
import com.quarenia.trade.modules.quotation.priceremind.controller.PriceRemindReminder
import com.quarenia.uicommon.utils.toast.ToastUtils

internal class AddPerpetualCollectionCallback(
    private val marketName: String,
    private val fragment: BaseRefreshFragment
) : CommonObserver<HttpResult<CollectMarketInfoItem?>?>() {
    override fun onFailure(e: ResponseError) {
        ToastUtils.showToast(e.message)
    }

    override fun onSuccess(result: HttpResult<CollectMarketInfoItem?>?) {
        // A null result or null data ends here, so neither the local store nor the success toast
        // from addLocalItem runs.
        val item = result?.data ?: return
        item.marketType = marketName
        PerpetualCollectionManager.addLocalItem(item)
        PriceRemindReminder(
            fragment.requireContext(),
            marketName,
            "PERPETUAL"
        ).checkAndShowForFragment(fragment)
    }

    override fun onFinish() {
        fragment.dismissProgress()
    }
}

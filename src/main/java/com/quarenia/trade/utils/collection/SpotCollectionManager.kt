/*
 * Adds or removes a spot market from the user's collection held in CollectionStore, using the same
 * logged-in and logged-out split as the perpetual manager. Logged-in changes are sent to the
 * server with type "spot", and AddSpotCollectionCallback or RemoveSpotCollectionCallback update
 * the store when the reply arrives. Logged-out changes update the store directly. Unlike the
 * perpetual manager, these callbacks write to CollectionStore themselves rather than calling back
 * into this object.
 */
package com.quarenia.trade.utils.collection

import com.quarenia.trade.base.component.fragment.BaseRefreshFragment
import com.quarenia.trade.model.marketinfo.CollectMarketInfoBody
import com.quarenia.trade.model.marketinfo.CollectMarketInfoItem
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.CollectionStore
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.UserSession
import com.quarenia.uicommon.utils.toast.ToastUtils

object SpotCollectionManager {
    fun toggleCollection(fragment: BaseRefreshFragment, marketName: String) {
        // The add-or-remove choice depends only on CollectionStore.containsItem, so a market
        // already in the store is always removed on toggle.
        if (CollectionStore.containsItem(marketName)) {
            removeCollection(fragment, marketName)
        } else {
            addCollection(fragment, marketName)
        }
    }

    private fun addCollection(fragment: BaseRefreshFragment, marketName: String) {
        if (UserSession.isLogin()) {
            addRemoteCollection(fragment, marketName)
        } else {
            // Logged out, nothing is sent and the item is stored immediately with only its market
            // name.
            addLocalCollection(marketName)
        }
    }

    private fun addRemoteCollection(fragment: BaseRefreshFragment, marketName: String) {
        fragment.showProgress()
        HttpRequestUtils.subscribeUntilDestroyView(
            fragment,
            HttpRequestUtils.getApiService().addCollection(
                CollectMarketInfoBody(
                    marketName,
                    "spot"
                )
            ),
            AddSpotCollectionCallback(marketName, fragment)
        )
    }

    private fun addLocalCollection(marketName: String) {
        ToastUtils.showSuccessToast(R.string.add_collection_success)
        CollectionStore.addItem(CollectMarketInfoItem("", marketName))
    }

    private fun removeCollection(fragment: BaseRefreshFragment, marketName: String) {
        if (UserSession.isLogin()) {
            removeRemoteCollection(fragment, marketName)
        } else {
            removeLocalCollection(marketName)
        }
    }

    private fun removeRemoteCollection(fragment: BaseRefreshFragment, marketName: String) {
        fragment.showProgress()
        // The id is read before the request and handed to the callback, so the callback removes
        // using this value and does not read the store again.
        val followMarketId = CollectionStore.getItem(marketName).followMarketId
        HttpRequestUtils.subscribeUntilDestroyView(
            fragment,
            HttpRequestUtils.getApiService().removeCollection(
                followMarketId,
                "spot"
            ),
            RemoveSpotCollectionCallback(followMarketId, marketName, fragment)
        )
    }

    private fun removeLocalCollection(marketName: String) {
        ToastUtils.showSuccessToast(R.string.remove_collection_success)
        CollectionStore.removeItem(CollectionStore.getItem(marketName))
    }
}

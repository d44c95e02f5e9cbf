/*
 * Adds or removes a perpetual market from the user's collection. When UserSession reports a login
 * it makes a server round trip, and otherwise it changes local state directly. Local state lives
 * in CollectMarketUtil's contract collection. The remote paths show progress, send the request
 * bound to the fragment, and leave the local update to AddPerpetualCollectionCallback or
 * RemovePerpetualCollectionCallback, which call back into addLocalItem and removeLocalCollection.
 * Toggling reads only the local state to decide between add and remove.
 */
package com.quarenia.trade.utils.collection

import com.quarenia.trade.base.component.fragment.BaseRefreshFragment
import com.quarenia.trade.model.marketinfo.CollectMarketInfoBody
import com.quarenia.trade.model.marketinfo.CollectMarketInfoItem
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.CollectMarketUtil
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.UserSession
import com.quarenia.uicommon.utils.toast.ToastUtils

object PerpetualCollectionManager {
    fun isCollected(marketName: String): Boolean {
        return CollectMarketUtil.isContractCollected(marketName)
    }

    fun toggleCollection(fragment: BaseRefreshFragment, marketName: String) {
        if (CollectMarketUtil.isContractCollected(marketName)) {
            removeCollection(fragment, marketName)
        } else {
            addCollection(fragment, marketName)
        }
    }

    private fun addCollection(fragment: BaseRefreshFragment, marketName: String) {
        if (UserSession.isLogin()) {
            addRemoteCollection(fragment, marketName)
        } else {
            // Logged out, no request is sent and the item is built from the market name alone and
            // stored at once.
            addLocalItem(CollectMarketInfoItem("", marketName))
        }
    }

    private fun addRemoteCollection(fragment: BaseRefreshFragment, marketName: String) {
        fragment.showProgress()
        HttpRequestUtils.subscribeUntilDestroyView(
            fragment,
            HttpRequestUtils.getApiService().addCollection(
                CollectMarketInfoBody(
                    marketName,
                    "perpetual"
                )
            ),
            AddPerpetualCollectionCallback(marketName, fragment)
        )
    }

    /**
     * Shared by the logged-out path and AddPerpetualCollectionCallback, so both show the same
     * success toast before storing.
     */
    internal fun addLocalItem(item: CollectMarketInfoItem) {
        ToastUtils.showSuccessToast(R.string.add_collection_success)
        CollectMarketUtil.addContractCollection(item)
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
        // The remove request needs the followMarketId of the locally stored item, so it is looked
        // up by market name before sending.
        val item = CollectMarketUtil.getContractCollection(marketName)
        HttpRequestUtils.subscribeUntilDestroyView(
            fragment,
            HttpRequestUtils.getApiService().removeCollection(
                (item?.followMarketId),
                "perpetual"
            ),
            RemovePerpetualCollectionCallback(marketName, fragment)
        )
    }

    /**
     * Called for logged-out users and after a successful remote removal; it looks the item up
     * again by name before removing it.
     */
    internal fun removeLocalCollection(marketName: String) {
        ToastUtils.showSuccessToast(R.string.remove_collection_success)
        CollectMarketUtil.removeContractCollection(CollectMarketUtil.getContractCollection(marketName))
    }
}

package com.quarenia.trade.datamanager

import com.quarenia.trade.base.server.wsmanager.ExchangeWsClient
import com.quarenia.trade.base.server.wsmanager.PerpetualWsClient

/**
 * Subscribes the balance pushes of the given assets on the socket of the account they belong to:
 * "perpetual" goes to the perpetual socket, anything else ("spot") to the exchange socket. Each
 * socket drops the request while it is not authorized.
 */
object AssetSubscriptionManager {

    @JvmStatic
    fun subscribeAssets(assets: List<String>, accountType: String) {
        if (accountType == "perpetual") {
            PerpetualWsClient.getInstance().subscribeAsset(assets)
        } else {
            ExchangeWsClient.getInstance().subscribeAsset(assets)
        }
    }
}

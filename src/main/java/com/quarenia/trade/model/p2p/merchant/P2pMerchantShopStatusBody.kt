/*
 * Gson model holding a shop status string serialized under the key spot_status.
 */
package com.quarenia.trade.model.p2p.merchant

import com.google.gson.annotations.SerializedName

data class P2pMerchantShopStatusBody(
    @SerializedName("spot_status")
    val spotStatus: String
) {

    /**
     * Intended spotStatus values; the String field itself accepts any text.
     */
    companion object {
        const val SHOP_STATUS_OPEN = "OPEN"
        const val SHOP_STATUS_CLOSE = "CLOSED"
    }
}

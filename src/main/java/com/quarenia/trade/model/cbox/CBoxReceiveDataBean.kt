/*
 * Describes one received-record row parsed from snake_case JSON keys, and serves as an item for
 * MultiHolderAdapter lists.
 */
package com.quarenia.trade.model.cbox

import com.quarenia.trade.base.component.recyclerView.MultiHolderAdapter
import com.google.gson.annotations.SerializedName

data class CBoxReceiveDataBean(
        @SerializedName("receive_time") var receiveTime: Long,
        var amount: String,
        @SerializedName("coin_type") var coinType: String,
        @SerializedName("receive_type") var receiveType: String,
        @SerializedName("sender_email") var senderEmail: String
) : MultiHolderAdapter.IRecyclerItem {
    /**
     * Every row reports type 0, so the adapter uses a single view type.
     */
    override fun getItemType(): Int {
        return 0
    }
}

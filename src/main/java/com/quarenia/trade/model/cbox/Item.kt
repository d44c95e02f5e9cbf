/*
 * Gives one receive entry, with amount, coin type, email and receive time, as a list row parsed
 * from snake_case JSON.
 */
package com.quarenia.trade.model.cbox

import com.quarenia.trade.base.component.listview.ListMultiHolderAdapter
import com.google.gson.annotations.SerializedName

data class Item(
    var amount: String,
    @SerializedName("coin_type")
    var coinType: String,
    var email: String,
    @SerializedName("receive_time")
    var receiveTime: Long
) : ListMultiHolderAdapter.IListItem {
    /**
     * Returns 0 for every entry, so each one has the same item type.
     */
    override fun getItemType(): Int {
        return 0
    }
}

/*
 * Groups the received entries with a count and total amount.
 */
package com.quarenia.trade.model.cbox

import com.google.gson.annotations.SerializedName

data class ReceivedInfo(
    var items: List<Item>,
    var total: Int,
    @SerializedName("total_amount")
    var totalAmount: String
)

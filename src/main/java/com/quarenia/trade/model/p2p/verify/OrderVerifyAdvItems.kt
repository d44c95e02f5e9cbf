/*
 * Gson wrapper that reads the verify_items JSON array into a list of OrderVerifyAdvItem.
 */
package com.quarenia.trade.model.p2p.verify

import com.google.gson.annotations.SerializedName

data class OrderVerifyAdvItems(
    @SerializedName("verify_items") val verifyItems: List<OrderVerifyAdvItem>
)

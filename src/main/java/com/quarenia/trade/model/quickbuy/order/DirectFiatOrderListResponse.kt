/*
 * Gson-mapped page of direct fiat orders, where a null items list reads as an empty list through
 * orderList.
 */
package com.quarenia.trade.model.quickbuy.order

import com.google.gson.annotations.SerializedName

data class DirectFiatOrderListResponse(
    @SerializedName("items")
    val items: List<DirectFiatOrderItem>?,
    @SerializedName("total")
    val total: Int,
    @SerializedName("page")
    val page: Int
) {
    val orderList: List<DirectFiatOrderItem>
        get() = items ?: listOf()
    val nextPage: Int
        get() = page + 1

    /**
     * True while total is greater than page; for example, total 3 with page 3 gives false.
     */
    fun hasMoreData(): Boolean {
        return total > page
    }
}

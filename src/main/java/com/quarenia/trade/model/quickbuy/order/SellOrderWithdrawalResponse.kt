/*
 * Gson-mapped reply to a sell-order withdrawal; either id may be absent, so both are nullable.
 */
package com.quarenia.trade.model.quickbuy.order

import com.google.gson.annotations.SerializedName

data class SellOrderWithdrawalResponse(
    @SerializedName("id") val id: Long?,
    @SerializedName("biz_id") val bizId: Long?
)

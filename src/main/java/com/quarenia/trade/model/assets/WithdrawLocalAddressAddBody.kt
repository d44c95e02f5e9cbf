/*
 * Holds a local withdrawal address to add, with an optional remark.
 */
package com.quarenia.trade.model.assets

data class WithdrawLocalAddressAddBody(
    val address: String,
    val remark: String?
)

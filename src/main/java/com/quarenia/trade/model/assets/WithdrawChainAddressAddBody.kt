/*
 * Holds an on-chain withdrawal address to add, with optional asset, memo, extra and remark.
 */
package com.quarenia.trade.model.assets

data class WithdrawChainAddressAddBody(
    val chain: String,
    val asset: String?,
    val address: String,
    val memo: String?,
    val extra: Map<String, String>?,
    val remark: String?
)

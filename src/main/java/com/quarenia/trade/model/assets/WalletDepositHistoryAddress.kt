/*
 * Holds a past deposit address and its memo, with its time kept as a plain string.
 */
package com.quarenia.trade.model.assets

data class WalletDepositHistoryAddress(
    val address: String,
    val memo: String,
    val time: String
)

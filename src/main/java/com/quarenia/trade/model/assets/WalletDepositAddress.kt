/*
 * Pairs a deposit address with its memo, both non-null strings, and is Java Serializable.
 */
package com.quarenia.trade.model.assets

import java.io.Serializable

data class WalletDepositAddress(
    val address: String,
    val memo: String
) : Serializable

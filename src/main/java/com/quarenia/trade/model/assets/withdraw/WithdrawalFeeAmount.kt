/*
 * Pairs a chain name with a fee amount kept as text.
 */
package com.quarenia.trade.model.assets.withdraw

data class WithdrawalFeeAmount(val chain: String, val amount: String)

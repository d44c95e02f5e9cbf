/*
 * Carries the withdrawal details as strings; memo is the only nullable field.
 */
package com.quarenia.trade.model.assets.withdraw

data class WithdrawalPreScreeningBody(
    val asset: String,
    val chain: String,
    val address: String,
    val type: String,
    val amount: String,
    val memo: String?
)

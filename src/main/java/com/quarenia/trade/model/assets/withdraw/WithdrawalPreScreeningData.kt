/*
 * Holds a risky flag and an id, both non-null.
 */
package com.quarenia.trade.model.assets.withdraw

data class WithdrawalPreScreeningData(val risky: Boolean, val id: Long)

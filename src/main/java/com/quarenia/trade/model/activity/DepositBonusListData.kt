/*
 * Wraps a nullable list of deposit bonus activities with two counters.
 */
package com.quarenia.trade.model.activity

data class DepositBonusListData(
    val data: List<DepositBonusActivity>?,
    val count: Int = 0,
    val total: Int = 0,
)

/*
 * One contact entry for the sheet; remark may be null.
 */
package com.quarenia.trade.modules.assets.spot.withdraw.screen.local.components

data class WithdrawLocalContactUiState(
    val id: Long,
    val account: String,
    val remark: String?
)

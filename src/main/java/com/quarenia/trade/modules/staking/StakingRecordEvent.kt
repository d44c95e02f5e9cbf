/*
 * Defines the closed set of user actions a staking record screen can emit, including amount text
 * changes and order confirmation.
 */
package com.quarenia.trade.modules.staking

sealed interface StakingRecordEvent {
    data object ClickHelp : StakingRecordEvent
    data object ClickAll : StakingRecordEvent
    data object ClickRecord : StakingRecordEvent
    data object ClickRedeem : StakingRecordEvent
    data class InputAmountChange(val raw: String) : StakingRecordEvent
    data object ConfirmOrder : StakingRecordEvent
}

/*
 * Defines the closed set of user actions a staking-creation screen can emit, so a `when` over them
 * can be exhaustive.
 */
package com.quarenia.trade.modules.staking

sealed interface StakingCreateEvent {
    data object ClickHelp : StakingCreateEvent
    data object ClickAll : StakingCreateEvent
    data object ClickProtocolLink : StakingCreateEvent
    data object ClickCreate : StakingCreateEvent
    data object ClickDeposit : StakingCreateEvent
    data class InputAmountChange(val raw: String) : StakingCreateEvent
    /**
     * Carries the new checkbox value rather than a flip, so receiving the same event twice leaves
     * the same state.
     */
    data class ToggleProtocol(val checked: Boolean) : StakingCreateEvent
    data object ConfirmOrder : StakingCreateEvent
    data object ClickContinue : StakingCreateEvent
}

/*
 * Holds the immutable state of the staking-creation screen, with every amount kept as a string and
 * one check that decides whether submitting is allowed.
 */
package com.quarenia.trade.modules.staking

import com.quarenia.trade.modules.staking.config.StakingInputError
import com.quarenia.trade.modules.staking.config.StakingStage
import com.quarenia.uicommon.extension.formatAmount
import com.quarenia.uicommon.extension.normalizeAmount

data class StakingCreateUiState(
    val status: StakingStage = StakingStage.STAKING_CREATE,
    val asset: String = "",
    val available: String = "0",
    val minStakingAmount: String = "",
    val incomeRate: String = "",
    val unStakingPeriod: String = "",
    val inputAmount: String = "",
    val inputError: StakingInputError = StakingInputError.NONE,
    val protocolAgree: Boolean = false,
    val submittedStakingAmount: String = "",
) {
    /**
     * Recomputed on every read: inputAmount is normalized, then formatted for display, and nothing
     * is cached.
     */
    val formattedInputAmount: String
        get() = inputAmount.normalizeAmount().formatAmount()

    /**
     * All three must hold; for example, a non-empty amount with the protocol accepted still
     * returns false while inputError is set.
     */
    fun canSubmit(): Boolean =
        protocolAgree && inputAmount.isNotEmpty() && inputError == StakingInputError.NONE
}

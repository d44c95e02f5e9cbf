package com.quarenia.trade.modules.staking

import com.quarenia.trade.modules.staking.config.StakingInputError
import com.quarenia.trade.modules.staking.config.StakingStage
import com.quarenia.uicommon.extension.formatAmount
import com.quarenia.uicommon.extension.normalizeAmount

/**
 * State of the staking redemption screen: the applied account's limits and the typed amount.
 * The asset stays empty until an account is applied.
 */
data class StakingRedemptionUiState(
    val status: StakingStage = StakingStage.STAKING_REDEMPTION,
    val asset: String = "",
    val canUnStakeAmount: String = "0",
    val minUnStakingAmount: String = "",
    val unStakingPeriod: String = "",
    val inputAmount: String = "",
    val inputError: StakingInputError = StakingInputError.NONE,
) {
    /** inputAmount normalised and formatted for the request; inputAmount keeps the raw text. */
    val formattedInputAmount: String
        get() = inputAmount.normalizeAmount().formatAmount()

    /** A non-empty amount with no error can be redeemed. */
    val isSubmittable: Boolean
        get() = inputAmount.isNotEmpty() && inputError == StakingInputError.NONE
}

package com.quarenia.trade.modules.assets.spot.deposit.kyc

/**
 * What the deposit screen shows for the user's KYC status: nothing, a block that requires KYC,
 * a block while the review is processing, or a reminder of the deadline (in seconds).
 */
sealed class KycBlockState {
    object NormalState : KycBlockState()
    object MandatoryBlock : KycBlockState()
    object ProcessingBlock : KycBlockState()
    data class DeadlineReminder(val deadlineSeconds: Long) : KycBlockState()
}

/*
 * KYC status plus the optional popup type and deadline seconds that choose a prompt.
 */
package com.quarenia.trade.utils.kyc

import com.quarenia.trade.model.account.kyc.KycStatusEnum

data class KycPromptRequest(
    val kycStatus: KycStatusEnum,
    val popupType: String?,
    val deadlineSeconds: Long?,
)

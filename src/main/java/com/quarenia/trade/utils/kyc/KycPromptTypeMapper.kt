/*
 * Picks the prompt type from the KYC status, returning null for PASS so no dialog appears; only NO
 * and FAIL look at popupType, so FAIL with kyc_deadline_reminder gives DEADLINE.
 */
package com.quarenia.trade.utils.kyc

import com.quarenia.trade.model.account.kyc.KycStatusEnum

fun KycPromptRequest.toPromptType(): KycPromptType? {
    return when (kycStatus) {
        KycStatusEnum.PROCESSING -> KycPromptType.PROCESSING
        KycStatusEnum.PASS -> null
        KycStatusEnum.NO,
        KycStatusEnum.FAIL,
        // Unknown popup types fall back to the mandatory prompt.
        -> when (popupType) {
            "kyc_mandatory" -> KycPromptType.MANDATORY
            "kyc_deadline_reminder" -> KycPromptType.DEADLINE
            else -> KycPromptType.MANDATORY
        }
    }
}

/*
 * Opens the KYC screen for the current verification status: with no status nothing opens, a
 * PROCESSING status opens the processing screen, and any other status opens identity verification.
 */
package com.quarenia.trade.utils

import android.content.Context
import com.quarenia.trade.base.aspectj.CheckLogin
import com.quarenia.trade.model.account.kyc.KycStatusEnum
import com.quarenia.trade.modules.account.kyc.activity.KycIdentityVerifyActivity
import com.quarenia.trade.modules.account.kyc.activity.KycProcessingActivity

object KycUtils {

    @CheckLogin
    @JvmStatic
    fun jumpForStatus(context: Context) {
        val status = KycStatusManager.getKycStatus() ?: return
        when (status.toEnum()) {
            KycStatusEnum.PROCESSING -> {
                KycProcessingActivity.launch(context)
            }

            else -> {
                KycIdentityVerifyActivity.launch(context)
            }
        }
    }
}

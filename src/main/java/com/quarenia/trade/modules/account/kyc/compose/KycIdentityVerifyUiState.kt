/*
 * Holds the state of the KYC identity verification screen: both verification statuses, loading and
 * refresh flags, withdrawal limits, profile avatar and nickname, and whether sensitive info and
 * the pro tips are shown.
 */
package com.quarenia.trade.modules.account.kyc.compose

import com.quarenia.trade.model.account.UserInfo
import com.quarenia.trade.model.account.kyc.KycProStatus
import com.quarenia.trade.model.account.kyc.KycStatus

data class KycIdentityVerifyUiState(
    val kycStatus: KycStatus? = null,
    val kycProStatus: KycProStatus? = null,
    val isLoading: Boolean = true,
    val isRefreshing: Boolean = false,
    val isInfoRevealed: Boolean = false,
    val withdrawalLimitDict: UserInfo.WithdrawalLimitDict? = null,
    val avatar: String = "",
    val nickname: String = "",
    val isKycProTipsExpanded: Boolean = false
)

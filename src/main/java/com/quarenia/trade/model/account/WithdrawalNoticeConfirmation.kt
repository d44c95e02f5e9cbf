package com.quarenia.trade.model.account

import com.google.gson.annotations.SerializedName

/**
 * 提币须知已阅
 */
data class WithdrawalNoticeConfirmation(@SerializedName("app_withdrawal_notice") val withdrawalNotice: Boolean)

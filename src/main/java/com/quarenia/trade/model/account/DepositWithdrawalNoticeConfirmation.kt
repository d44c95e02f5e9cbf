package com.quarenia.trade.model.account

import com.google.gson.annotations.SerializedName

/**
 * 充提币公告确认
 */
data class DepositWithdrawalNoticeConfirmation(
    @SerializedName("app_deposit_withdrawal_notice")
    var depositWithdrawalNotice: Boolean
)

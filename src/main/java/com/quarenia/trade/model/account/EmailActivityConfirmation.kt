package com.quarenia.trade.model.account

import com.google.gson.annotations.SerializedName

/**
 * 最新活动通知
 * */
data class EmailActivityConfirmation(
    @SerializedName("allows_activity_emails")
    var allowsActivityEmail: Boolean
)

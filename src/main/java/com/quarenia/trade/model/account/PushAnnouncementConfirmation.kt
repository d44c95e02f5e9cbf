package com.quarenia.trade.model.account

import com.google.gson.annotations.SerializedName

/**
 * 推送公告确认
 */
data class PushAnnouncementConfirmation(
    @SerializedName("allows_announcement_app")
    var allowsAnnouncementApp: Boolean
)

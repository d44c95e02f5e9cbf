/*
 * Carries one mutable, non-null Gson-mapped Boolean for app_information_notice, unlike the
 * nullable NewsNoticeAllConfirmation field.
 */
package com.quarenia.trade.model.account

import com.google.gson.annotations.SerializedName

data class NewsNoticeConfirmation(
    @SerializedName("app_information_notice")
    var appInformationNotice: Boolean
)

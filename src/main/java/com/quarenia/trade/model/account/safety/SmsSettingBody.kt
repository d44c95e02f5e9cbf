/*
 * Request body with one flag, sent by Gson as only_allow_sms_verification.
 */
package com.quarenia.trade.model.account.safety

import com.google.gson.annotations.SerializedName

data class SmsSettingBody(
    @SerializedName("only_allow_sms_verification")
    val onlyAllowSmsVerification: Boolean
)

/*
 * Holds the fields sent to sign up through a third party; Gson maps two properties to snake_case
 * keys.
 */
package com.quarenia.trade.model.account.thirdparty

import com.google.gson.annotations.SerializedName

data class ThirdPartySignUpBody(
    val code: String,
    val source: String,
    @SerializedName("refer_code")
    val referCode: String,
    val channel: String,
    @SerializedName("device_id")
    val deviceId: String,
)

/*
 * Holds a code, source and device id; Gson writes the device id under the key device_id.
 */
package com.quarenia.trade.model.account.thirdparty

import com.google.gson.annotations.SerializedName

data class ThirdPartySignInBody(
    val code: String,
    val source: String,
    @SerializedName("device_id")
    val deviceId: String
)

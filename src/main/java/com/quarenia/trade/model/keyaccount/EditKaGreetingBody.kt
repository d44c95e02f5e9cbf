/*
 * Request payload that serializes a greeting under the JSON key "greeting".
 */
package com.quarenia.trade.model.keyaccount

import com.google.gson.annotations.SerializedName

data class EditKaGreetingBody(
    @SerializedName("greeting")
    val greeting: String
)

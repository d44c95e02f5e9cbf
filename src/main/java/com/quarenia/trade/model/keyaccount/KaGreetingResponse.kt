/*
 * Response payload that carries greeting text read from the JSON key "greeting".
 */
package com.quarenia.trade.model.keyaccount

import com.google.gson.annotations.SerializedName

data class KaGreetingResponse(
    @SerializedName("greeting")
    val greeting: String
)
